package com.brivivel.android.app.model.attendee;

/**
 * An attendee of the event: the owner of timeline content, a mention target, a leaderboard entry.
 */
public class Attendee {
    public String id;
    public String firstName;
    public String lastName;
    public String position;
    public String company;
    /** Photo URL. */
    public String photo;
    /** Checked in at the event. */
    public boolean checkedIn;
    /** Leaderboard score. */
    public int points;

    /**
     * Unset fields keep their defaults: null strings, checkedIn false and points 0.
     */
    public Attendee() {
    }
}
