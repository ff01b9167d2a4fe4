package com.brivivel.android.app.model.timeline;

import java.util.List;

/**
 * Result of {@code timeline.fetch}, newest first.
 */
public class TimeLineResponse {
    /**
     * Each item is read as a TimeLineDisplayGroup. cursor fetches the next page.
     */
    public List<AbstractTimeLineContentItem> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public TimeLineResponse() {
    }
}
