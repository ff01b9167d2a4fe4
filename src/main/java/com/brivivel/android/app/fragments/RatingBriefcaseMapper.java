/*
 * Maps each emitted RatingBriefcase through the held RatingFragment's isForThisEvent and returns
 * that result, boxed if it is primitive; the fragment stays strongly referenced while the mapper
 * lives.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.RatingBriefcase;


final class RatingBriefcaseMapper implements rx.functions.Func1 {
    private final RatingFragment fragment;

    private RatingBriefcaseMapper(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(RatingFragment fragment) {
        return new RatingBriefcaseMapper(fragment);
    }

    @Override
    public Object call(Object value) {
        return fragment.isForThisEvent((RatingBriefcase) value);
    }
}
