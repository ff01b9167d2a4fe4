package com.brivivel.android.app.model.attendee;

import java.util.List;

/**
 * Result of {@code attendee.top}, best score first.
 */
public class LeaderboardListResponse {
    /**
     * The order is kept as received; nothing here sorts the list.
     */
    public List<Attendee> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public LeaderboardListResponse() {
    }
}
