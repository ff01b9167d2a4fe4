package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.attendee.Attendee;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Result of {@code event.list}: the events of the user's profile.
 */
public class EventResponse {
    /**
     * This is one page of events. Request the next page with cursor while it is non-null.
     */
    public List<Event> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public EventResponse() {
    }

    /**
     * One event, as seen by the user.
     */
    public static class Event {
        public String id;
        public String name;
        /** Logo URL. */
        public String logo;
        /**
         * startDate and endDate are Joda LocalDates: calendar days with no time of day and no
         * zone.
         */
        public LocalDate startDate;
        public LocalDate endDate;
        /** The user is an attendee of the event. */
        public boolean attended;
        /** The user may open the event. */
        public boolean access;
        /** The user's attendee in the event. */
        public Attendee attendee;

        public Event() {
        }
    }
}
