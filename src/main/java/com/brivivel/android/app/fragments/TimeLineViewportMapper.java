package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless mapper shared by all callers.
 */
final class TimeLineViewportMapper implements rx.c.e_2 {
    private static final TimeLineViewportMapper instance = new TimeLineViewportMapper();

    private TimeLineViewportMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object value) {
        // The input must be an AbstractTimeLineContentItem; the static fragment method produces
        // the mapped value.
        return TimeLineFragment._lambda$updateViewport$25((AbstractTimeLineContentItem) value);
    }
}
