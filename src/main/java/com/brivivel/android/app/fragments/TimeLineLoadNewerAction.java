package com.brivivel.android.app.fragments;


/**
 * Passes an rx.Notification value to the fragment's load-newer step and keeps the fragment referenced.
 */
final class TimeLineLoadNewerAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineLoadNewerAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineLoadNewerAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Values that are not rx.Notification throw ClassCastException.
        fragment.stopLoadingWhenDone((rx.Notification) value);
    }
}
