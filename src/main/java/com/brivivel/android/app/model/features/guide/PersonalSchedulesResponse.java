package com.brivivel.android.app.model.features.guide;

import java.util.List;

/**
 * Result of {@code attendee.fetchPersonalSchedule}: schedule features holding only my sessions.
 */
public class PersonalSchedulesResponse {
    /**
     * Each item is a ScheduleFeature whose days hold only the user's sessions.
     */
    public List<ScheduleFeature> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public PersonalSchedulesResponse() {
    }
}
