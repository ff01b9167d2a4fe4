/*
 * Forwards each emitted Integer to the held TimeLineFragment's onScrollIdle, keeping a strong
 * reference to the fragment for as long as this action is referenced.
 */
package com.brivivel.android.app.fragments;


final class TimeLineIntegerAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineIntegerAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineIntegerAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onScrollIdle((Integer) value);
    }
}
