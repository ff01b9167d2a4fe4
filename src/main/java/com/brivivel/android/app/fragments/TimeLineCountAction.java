package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes Integer counts to TimeLineFragment, keeping the fragment referenced while held.
 */
final class TimeLineCountAction implements rx.c.b_2 {
    private final TimeLineFragment fragment;

    private TimeLineCountAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(TimeLineFragment fragment) {
        return new TimeLineCountAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Values that are not Integer throw ClassCastException.
        fragment._lambda$onViewCreated$14((Integer) value);
    }
}
