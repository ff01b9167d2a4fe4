package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Day;

import java.util.List;

/**
 * A schedule (agenda) feature: days of sessions in the time zone of its settings.
 */
public class ScheduleFeature extends Feature {
    public static final String TYPE = "schedule";

    /** May be null. */
    public List<Day> days;
    /**
     * Its timeZone locates the sessions' zone-less start and end times.
     */
    public Settings settings;

    public ScheduleFeature() {
        // Set here so a schedule built in code is written with its type.
        type = TYPE;
    }

    public static class Settings {
        /** Joda time zone id, e.g. "Europe/Paris". */
        public String timeZone;

        public Settings() {
        }
    }
}
