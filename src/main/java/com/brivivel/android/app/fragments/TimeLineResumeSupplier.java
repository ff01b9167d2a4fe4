package com.brivivel.android.app.fragments;


/**
 * rx.functions.Func0 supplier that computes its value from TimeLineFragment at each call.
 */
final class TimeLineResumeSupplier implements rx.functions.Func0 {
    private final TimeLineFragment fragment;

    private TimeLineResumeSupplier(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func0 create(TimeLineFragment fragment) {
        return new TimeLineResumeSupplier(fragment);
    }

    @Override
    public Object call() {
        // No caching: every call goes back to the fragment.
        return fragment.loadQuickPolls();
    }
}
