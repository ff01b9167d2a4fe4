package com.brivivel.android.app.model.chat;

import java.util.Date;

/**
 * A chat message between two attendees. Message ids sort in creation order.
 */
public class Message {
    /**
     * Ids sort in creation order, so comparing ids orders messages without using the timestamp.
     */
    public String id;
    public Date timestamp;
    /** Attendee id of the author. */
    public String sender;
    /** Attendee id of the addressee. */
    public String recipient;
    public String text;
    /** Id of the message this one answers, or null. */
    public String reply;

    public Message() {
    }
}
