package com.brivivel.android.app.model.briefcase;

/**
 * Up to which notification the user cleared the list. The item id is "notifications".
 */
public class NotificationClearBriefcase extends Briefcase<NotificationClearBriefcase.NotificationClearAttrs> {
    public static final String TYPE = "notification_clear";

    /**
     * Sets only the type. The caller must set itemId to "notifications" and fill attrs.
     */
    public NotificationClearBriefcase() {
        super(TYPE);
    }

    public static class NotificationClearAttrs {
        /** Id of the newest notification cleared; notification ids sort in creation order. */
        public String lastCleared;

        public NotificationClearAttrs() {
        }
    }
}
