package com.brivivel.android.app.model;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;

import java.util.List;

/**
 * Result of {@code poll.linkedTo} and {@code poll.linkedToTimeline}.
 */
public class PollsListResponse {
    /**
     * Null until set, so a response without items leaves it null.
     */
    public List<QuickPollEntry> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public PollsListResponse() {
    }
}
