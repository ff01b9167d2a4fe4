package com.brivivel.android.app.adapters.timeline;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless mapping function, so a single shared instance serves every caller.
 */
final class ErrorMapFunc implements rx.c.e_2 {

    private static final ErrorMapFunc INSTANCE = new ErrorMapFunc();

    private ErrorMapFunc() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object throwable) {
        // The input must be a Throwable; the mapped value is whatever the holder's accessor
        // returns.
        return TimeLineHeaderViewHolder.access$1500((Throwable) throwable);
    }
}
