package com.brivivel.android.app.model.attendee;

import java.util.List;

/**
 * Result of {@code attendee.allWithCursor}.
 */
public class AttendeeStreamResponse {
    /**
     * Null until set, so a response without items leaves it null.
     */
    public List<Attendee> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public AttendeeStreamResponse() {
    }
}
