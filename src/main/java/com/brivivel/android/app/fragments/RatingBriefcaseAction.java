/*
 * Receives each RatingBriefcase emitted to this rx Action1 and passes it to the held
 * RatingFragment's showEarlierRating; a value of another type fails with ClassCastException before
 * the fragment sees it.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.RatingBriefcase;


final class RatingBriefcaseAction implements rx.functions.Action1 {
    private final RatingFragment fragment;

    private RatingBriefcaseAction(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(RatingFragment fragment) {
        return new RatingBriefcaseAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.showEarlierRating((RatingBriefcase) value);
    }
}
