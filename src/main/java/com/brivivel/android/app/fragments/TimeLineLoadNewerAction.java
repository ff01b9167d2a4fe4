package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes an rx.d_2 value to the fragment's load-newer step and keeps the fragment referenced.
 */
final class TimeLineLoadNewerAction implements rx.c.b_2 {
    private final TimeLineFragment fragment;

    private TimeLineLoadNewerAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(TimeLineFragment fragment) {
        return new TimeLineLoadNewerAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Values that are not rx.d_2 throw ClassCastException.
        fragment._lambda$loadNewer$24((rx.d_2) value);
    }
}
