/*
 * Shared stateless Action1 that sends each Throwable to the static
 * TimeLineFragment.logQuickPollsError, so no fragment instance is captured.
 */
package com.brivivel.android.app.fragments;


final class TimeLineResumeErrorAction implements rx.functions.Action1 {
    private static final TimeLineResumeErrorAction instance = new TimeLineResumeErrorAction();

    private TimeLineResumeErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        TimeLineFragment.logQuickPollsError((Throwable) value);
    }
}
