package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error mapper shared by every caller.
 */
final class TimeLineCreateErrorMapper implements rx.c.e_2 {
    private static final TimeLineCreateErrorMapper instance = new TimeLineCreateErrorMapper();

    private TimeLineCreateErrorMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object value) {
        // Maps a Throwable to a stream value through a static method.
        return TimeLineFragment._lambda$onCreate$3((Throwable) value);
    }
}
