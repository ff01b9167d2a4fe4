package com.brivivel.android.app.adapters.timeline;


/**
 * Stateless mapping function, so a single shared instance serves every caller.
 */
final class ErrorMapFunc implements rx.functions.Func1 {

    private static final ErrorMapFunc INSTANCE = new ErrorMapFunc();

    private ErrorMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object throwable) {
        // The input must be a Throwable; the mapped value is whatever the holder's fallback
        // returns.
        return TimeLineHeaderViewHolder.ignoreOwnerError((Throwable) throwable);
    }
}
