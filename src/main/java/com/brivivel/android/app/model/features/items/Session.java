package com.brivivel.android.app.model.features.items;

import org.joda.time.LocalDateTime;

import java.util.List;

/**
 * A session of a schedule feature. Start and end are the event's wall times, without a zone;
 * the feature's time zone says where they are.
 */
public class Session {
    public String id;
    public String featureId;
    public String type;
    public String title;
    public String location;
    public String description;
    /**
     * Zone-less wall times. Apply the feature's settings.timeZone before comparing them with the
     * current instant.
     */
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public List<Track> tracks;

    public Session() {
    }

    public boolean hasTracks() {
        // False for both a null list and an empty list.
        return tracks != null && !tracks.isEmpty();
    }

    /**
     * A track the session belongs to; color is "#RRGGBB".
     */
    public static class Track {
        public String id;
        public String name;
        public String color;

        public Track() {
        }
    }
}
