package com.brivivel.android.app.model.attendee;

import java.util.List;

/**
 * Result of {@code attendee.all} and {@code recent.attendees}.
 */
public class AttendeeListResponse {
    /**
     * Null until set, so a response without items leaves it null.
     */
    public List<Attendee> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public AttendeeListResponse() {
    }
}
