package com.brivivel.android.app.model.chat;

import java.util.List;

/**
 * Result of {@code chat.fetch}, oldest message first.
 */
public class ChatMessagesResponse {
    /**
     * Oldest first, so the newest message is the last element.
     */
    public List<Message> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public ChatMessagesResponse() {
    }
}
