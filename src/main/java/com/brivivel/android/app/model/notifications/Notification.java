package com.brivivel.android.app.model.notifications;

import java.util.Date;

/**
 * A notification for the user. Notification ids sort in creation order.
 */
public class Notification {
    public String id;
    /**
     * An absolute instant, unlike the schedule's zone-less times.
     */
    public Date timestamp;
    public String text;
    /** Id of the timeline content it is about, or null. */
    public String contentId;

    public Notification() {
    }
}
