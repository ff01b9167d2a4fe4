package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.RatingBriefcase;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps a RatingBriefcase through RatingFragment and returns whatever the fragment method produces.
 */
final class RatingBriefcaseMapper implements rx.c.e_2 {
    private final RatingFragment fragment;

    private RatingBriefcaseMapper(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.e_2 create(RatingFragment fragment) {
        return new RatingBriefcaseMapper(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object value) {
        // The input must be a RatingBriefcase; the result is returned unchanged to the stream.
        return fragment._lambda$onViewCreated$2((RatingBriefcase) value);
    }
}
