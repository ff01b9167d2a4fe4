/*
 * Passes each emitted List to the held TimeLineFragment's offerNewPosts; the raw List type means
 * element types are not checked here, only that the value is a List.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class TimeLineListAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineListAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineListAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.offerNewPosts((List) value);
    }
}
