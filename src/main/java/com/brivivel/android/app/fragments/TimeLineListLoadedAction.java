/*
 * Delivers each emitted List to the held TimeLineFragment's onTimelineLoaded; as with the other
 * raw-List actions, the cast checks only that the value is a List.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class TimeLineListLoadedAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineListLoadedAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineListLoadedAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onTimelineLoaded((List) value);
    }
}
