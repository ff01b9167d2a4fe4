/*
 * Shared stateless Action1 that sends each Throwable to the static TimeLineFragment.logAdsError;
 * getInstance returns the one instance created when the class loads.
 */
package com.brivivel.android.app.fragments;


final class TimeLineResumeFailureAction implements rx.functions.Action1 {
    private static final TimeLineResumeFailureAction instance = new TimeLineResumeFailureAction();

    private TimeLineResumeFailureAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        TimeLineFragment.logAdsError((Throwable) value);
    }
}
