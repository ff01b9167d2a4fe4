/*
 * Func0 that calls the held TimeLineFragment's loadAds each time it is invoked, so the load is
 * deferred until call and repeated on every call.
 */
package com.brivivel.android.app.fragments;


final class TimeLineResumeValueSupplier implements rx.functions.Func0 {
    private final TimeLineFragment fragment;

    private TimeLineResumeValueSupplier(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func0 create(TimeLineFragment fragment) {
        return new TimeLineResumeValueSupplier(fragment);
    }

    @Override
    public Object call() {
        return fragment.loadAds();
    }
}
