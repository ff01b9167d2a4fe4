package com.brivivel.android.app.model.briefcase;

/**
 * How far the user has read one chat conversation. The item id is the other attendee's id.
 */
public class ChatReadBriefcase extends Briefcase<ChatReadBriefcase.ChatReadAttrs> {
    public static final String TYPE = "chat_read";

    /**
     * attrs stays null after this constructor, so check it before reading lastRead.
     */
    public ChatReadBriefcase() {
        super(TYPE);
    }

    public static class ChatReadAttrs {
        /** Id of the newest message read; message ids sort in creation order. */
        public String lastRead;

        public ChatReadAttrs() {
        }
    }
}
