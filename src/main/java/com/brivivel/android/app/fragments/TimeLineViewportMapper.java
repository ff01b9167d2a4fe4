/*
 * Shared stateless Func1 that maps each AbstractTimeLineContentItem through the static
 * TimeLineFragment.firstEntryOf; subclasses of that item type pass the cast, while other values
 * throw ClassCastException.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;


final class TimeLineViewportMapper implements rx.functions.Func1 {
    private static final TimeLineViewportMapper instance = new TimeLineViewportMapper();

    private TimeLineViewportMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return TimeLineFragment.firstEntryOf((AbstractTimeLineContentItem) value);
    }
}
