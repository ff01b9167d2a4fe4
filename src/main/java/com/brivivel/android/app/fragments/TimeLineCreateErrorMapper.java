/*
 * Shared stateless Func1 that maps a Throwable to the return value of
 * TimeLineFragment.logAttendeeError; it needs no fragment instance because that method is static.
 */
package com.brivivel.android.app.fragments;


final class TimeLineCreateErrorMapper implements rx.functions.Func1 {
    private static final TimeLineCreateErrorMapper instance = new TimeLineCreateErrorMapper();

    private TimeLineCreateErrorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return TimeLineFragment.logAttendeeError((Throwable) value);
    }
}
