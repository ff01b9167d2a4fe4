package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;

import java.util.List;

/**
 * Result of {@code activity.fetch}: the timeline items of one attendee.
 */
public class AttendeeActivityItemsResponse {
    /**
     * Null until set. Elements are typed only as the abstract AbstractTimeLineContentItem.
     */
    public List<AbstractTimeLineContentItem> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public AttendeeActivityItemsResponse() {
    }
}
