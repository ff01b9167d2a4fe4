/*
 * Shared stateless Func1 that maps each Integer through the static TimeLineFragment.isIdle and
 * returns its result, boxed when that result is primitive.
 */
package com.brivivel.android.app.fragments;


final class TimeLineIntegerMapper implements rx.functions.Func1 {
    private static final TimeLineIntegerMapper instance = new TimeLineIntegerMapper();

    private TimeLineIntegerMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return TimeLineFragment.isIdle((Integer) value);
    }
}
