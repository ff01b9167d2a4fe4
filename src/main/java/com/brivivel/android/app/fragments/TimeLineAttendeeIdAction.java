/*
 * Writes each emitted String into the held TimeLineAdapter through setMyAttendeeId; it holds only
 * the adapter, not the fragment, so it needs nothing else to run.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;


final class TimeLineAttendeeIdAction implements rx.functions.Action1 {
    private final TimeLineAdapter adapter;

    private TimeLineAttendeeIdAction(TimeLineAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Action1 create(TimeLineAdapter adapter) {
        return new TimeLineAttendeeIdAction(adapter);
    }

    @Override
    public void call(Object value) {
        adapter.setMyAttendeeId((String) value);
    }
}
