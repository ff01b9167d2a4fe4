package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Supplier that asks TimeLineFragment for a fresh value on every call.
 */
final class TimeLineResumeValueSupplier implements rx.c.d_2 {
    private final TimeLineFragment fragment;

    private TimeLineResumeValueSupplier(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.d_2 create(TimeLineFragment fragment) {
        return new TimeLineResumeValueSupplier(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // The result is returned uncached, so repeated calls may differ.
        return fragment._lambda$onResume$21();
    }
}
