/*
 * Maps each emitted Integer position to the held TimeLineAdapter's getItem result, so the item is
 * read from the adapter at the moment the value arrives.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;


final class TimeLineItemMapper implements rx.functions.Func1 {
    private final TimeLineAdapter adapter;

    private TimeLineItemMapper(TimeLineAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Func1 create(TimeLineAdapter adapter) {
        return new TimeLineItemMapper(adapter);
    }

    @Override
    public Object call(Object value) {
        return adapter.getItem((Integer) value);
    }
}
