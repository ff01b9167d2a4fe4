package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

/**
 * One row of the timeline: a content group, the quick polls or a sponsored ad.
 */
public interface TimeLineItem {

    /** The kind of row, which picks its view holder. */
    @JsonIgnore
    EntryType getEntryType();

    /** When the row's content was created. */
    @JsonIgnore
    Date getTimeStamp();

    /**
     * RECENT_ATTENDEES and LOGIN never come from the hub. JsonIgnore on both getters keeps
     * entryType and timeStamp out of the JSON of every row.
     */
    enum EntryType {
        /** A group of text posts. */
        POST,
        /** A group of photos. */
        PHOTO,
        /** The quick polls linked to the timeline. */
        QUICK_POLL,
        /** A banner ad (every ad kind but gallery and session). */
        SPONSOR_ADS,
        /** An ad with swipeable images. */
        SPONSOR_ADS_GALLERY,
        /** An ad promoting a session. */
        SPONSOR_ADS_SESSION,
        /** The recent attendees row, added by the adapter. */
        RECENT_ATTENDEES,
        /** The "log in / sign up" row, added by the adapter. */
        LOGIN
    }
}
