package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * rx.e_2.a_2 callback that receives an rx.k value and passes it to TimeLineFragment.
 */
final class TimeLineSubscriberAction implements rx.e_2.a_2 {
    private final TimeLineFragment fragment;

    private TimeLineSubscriberAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.e_2.a_2 create(TimeLineFragment fragment) {
        return new TimeLineSubscriberAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // A non-rx.k value throws ClassCastException before reaching the fragment.
        fragment._lambda$onViewCreated$8((rx.k) value);
    }
}
