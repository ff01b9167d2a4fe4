package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * rx.c.d_2 supplier that computes its value from TimeLineFragment at each call.
 */
final class TimeLineResumeSupplier implements rx.c.d_2 {
    private final TimeLineFragment fragment;

    private TimeLineResumeSupplier(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.d_2 create(TimeLineFragment fragment) {
        return new TimeLineResumeSupplier(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // No caching: every call goes back to the fragment.
        return fragment._lambda$onResume$18();
    }
}
