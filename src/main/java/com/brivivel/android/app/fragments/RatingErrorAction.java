/*
 * Forwards each Throwable reaching this rx Action1 to the held RatingFragment's showRatingError;
 * because of the cast, only Throwable values may be delivered here.
 */
package com.brivivel.android.app.fragments;


final class RatingErrorAction implements rx.functions.Action1 {
    private final RatingFragment fragment;

    private RatingErrorAction(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(RatingFragment fragment) {
        return new RatingErrorAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.showRatingError((Throwable) value);
    }
}
