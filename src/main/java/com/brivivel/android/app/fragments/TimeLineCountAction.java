/*
 * Passes each emitted Integer to the held TimeLineFragment's showFailedCount; values must be
 * Integer, since another boxed number such as a Long fails the cast.
 */
package com.brivivel.android.app.fragments;


final class TimeLineCountAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineCountAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineCountAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.showFailedCount((Integer) value);
    }
}
