package com.brivivel.android.app.model.briefcase;

import java.util.List;

/**
 * Result of {@code briefcase.sync}.
 */
public class BriefcaseListResponse {
    /**
     * Raw Briefcase elements: the type of each one's attrs depends on its subclass.
     */
    public List<Briefcase> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public BriefcaseListResponse() {
    }
}
