/*
 * Shared stateless Action1 handing each Throwable to the static TimeLineFragment.logProfileError;
 * the single instance is reusable across subscriptions because it keeps no state.
 */
package com.brivivel.android.app.fragments;


final class TimeLineErrorAction implements rx.functions.Action1 {
    private static final TimeLineErrorAction instance = new TimeLineErrorAction();

    private TimeLineErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        TimeLineFragment.logProfileError((Throwable) value);
    }
}
