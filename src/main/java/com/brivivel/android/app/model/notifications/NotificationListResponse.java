package com.brivivel.android.app.model.notifications;

import java.util.List;

/**
 * Result of {@code notify.fetch}, newest first.
 */
public class NotificationListResponse {
    /**
     * One page, newest first. Fetch the next with cursor while it is non-null.
     */
    public List<Notification> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public NotificationListResponse() {
    }
}
