package com.brivivel.android.app.model.profile;

import java.util.List;

/**
 * Result of {@code badge.list}.
 */
public class BadgeListResponse {
    /**
     * One page of badges. Request more with cursor while it is non-null.
     */
    public List<Badge> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public BadgeListResponse() {
    }
}
