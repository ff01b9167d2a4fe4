package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves all callers.
 */
final class TimeLineIntegerMapper implements rx.c.e_2 {
    private static final TimeLineIntegerMapper instance = new TimeLineIntegerMapper();

    private TimeLineIntegerMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object value) {
        // The value must be an Integer; the mapped result comes from a static TimeLineFragment
        // method.
        return TimeLineFragment._lambda$onViewCreated$9((Integer) value);
    }
}
