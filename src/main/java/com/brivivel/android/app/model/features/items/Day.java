package com.brivivel.android.app.model.features.items;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * One day of a schedule feature; sessions is never null (an empty day has an empty list).
 */
public class Day {
    /**
     * Joda LocalDate: a calendar day without time or zone.
     */
    public LocalDate date;
    public List<Session> sessions;

    public Day() {
    }
}
