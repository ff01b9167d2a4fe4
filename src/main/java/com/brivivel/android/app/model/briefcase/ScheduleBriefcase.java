package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A bookmarked session, with its reminder. The item id is the session id.
 */
public class ScheduleBriefcase extends Briefcase<ScheduleBriefcase.ScheduleAttrs> {
    public static final String TYPE = "schedule";

    public ScheduleBriefcase() {
        super(TYPE);
    }

    /**
     * reminder is in minutes, for example 15 for a reminder 15 minutes before the start, and 0 for
     * none. It is not range-checked.
     */
    public ScheduleBriefcase(String sessionId, String event, int reminder) {
        super(TYPE);
        itemId = sessionId;
        attrs = new ScheduleAttrs();
        attrs.event = event;
        attrs.reminder = reminder;
    }

    /**
     * The event the bookmark belongs to, the same value as {@code attrs.event}.
     */
    @JsonIgnore
    public String getEvent() {
        // Throws NullPointerException when attrs is null, as it is after the no-arg constructor.
        return attrs.event;
    }

    public static class ScheduleAttrs {
        /** Event id, or the app id for a session of the app itself. */
        public String event;
        /** Minutes before the start to remind; 0 for no reminder. */
        public int reminder;

        public ScheduleAttrs() {
        }
    }
}
