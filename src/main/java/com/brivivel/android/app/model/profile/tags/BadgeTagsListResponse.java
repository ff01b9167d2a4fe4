package com.brivivel.android.app.model.profile.tags;

import java.util.List;

/**
 * Result of {@code badge.listTags}: the tags a badge can carry.
 */
public class BadgeTagsListResponse {
    /**
     * Plain tag strings. Request more pages with cursor while it is non-null.
     */
    public List<String> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public BadgeTagsListResponse() {
    }
}
