package com.brivivel.android.app.model.ads;

import java.util.List;

/**
 * Result of {@code ads.all}.
 */
public class AdsListResponse {
    /**
     * Null until set, so a response without items leaves it null.
     */
    public List<Advertisement> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public AdsListResponse() {
    }
}
