/*
 * Forwards each emitted Long to the held TimeLineFragment's refreshTimes; an Integer value would
 * fail the cast, so the source must emit Long values.
 */
package com.brivivel.android.app.fragments;


final class TimeLineTimestampAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineTimestampAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineTimestampAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.refreshTimes((Long) value);
    }
}
