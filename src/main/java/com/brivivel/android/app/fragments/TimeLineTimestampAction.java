package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards Long values to TimeLineFragment and holds the fragment while subscribed.
 */
final class TimeLineTimestampAction implements rx.c.b_2 {
    private final TimeLineFragment fragment;

    private TimeLineTimestampAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(TimeLineFragment fragment) {
        return new TimeLineTimestampAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // A non-Long value throws ClassCastException; null passes the cast.
        fragment._lambda$onResume$17((Long) value);
    }
}
