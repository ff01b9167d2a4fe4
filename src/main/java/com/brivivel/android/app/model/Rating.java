package com.brivivel.android.app.model;

/**
 * The rating form of an item (the event), the result of {@code rating.fetch}.
 */
public class Rating {
    /** Id of the rated item. */
    public String id;
    /** The question shown above the stars. */
    public String title;
    /** Number of stars. */
    public int maxRating;

    /**
     * Fields keep their defaults until set: null strings, and maxRating 0.
     */
    public Rating() {
    }
}
