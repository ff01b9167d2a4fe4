package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error handler shared by all subscriptions.
 */
final class TimeLineResumeErrorAction implements rx.c.b_2 {
    private static final TimeLineResumeErrorAction instance = new TimeLineResumeErrorAction();

    private TimeLineResumeErrorAction() {
    }

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // A static call, so it works without any fragment instance.
        TimeLineFragment._lambda$onResume$20((Throwable) value);
    }
}
