package com.brivivel.android.app.model.briefcase;

/**
 * How far the user has read the notifications. The item id is "notifications".
 */
public class NotificationReadBriefcase extends Briefcase<NotificationReadBriefcase.NotificationReadAttrs> {
    public static final String TYPE = "notification_read";

    /**
     * Sets only the type. The caller must set itemId to "notifications" and attrs with lastRead.
     */
    public NotificationReadBriefcase() {
        super(TYPE);
    }

    public static class NotificationReadAttrs {
        /** Id of the newest notification read; notification ids sort in creation order. */
        public String lastRead;

        public NotificationReadAttrs() {
        }
    }
}
