package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.Advertisement;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards Advertisement values to TimeLineFragment and keeps the fragment referenced while held.
 */
final class TimeLineAdvertisementAction implements rx.c.b_2 {
    private final TimeLineFragment fragment;

    private TimeLineAdvertisementAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(TimeLineFragment fragment) {
        return new TimeLineAdvertisementAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Non-Advertisement values fail the cast; null is passed through.
        fragment._lambda$onResume$22((Advertisement) value);
    }
}
