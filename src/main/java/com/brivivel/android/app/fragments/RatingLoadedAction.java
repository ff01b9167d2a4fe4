/*
 * Delivers each emitted Rating to the held RatingFragment's showRating; keeping the fragment in a
 * field ties its lifetime to however long this action is referenced.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.Rating;


final class RatingLoadedAction implements rx.functions.Action1 {
    private final RatingFragment fragment;

    private RatingLoadedAction(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(RatingFragment fragment) {
        return new RatingLoadedAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.showRating((Rating) value);
    }
}
