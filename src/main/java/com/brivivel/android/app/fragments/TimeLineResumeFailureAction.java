package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless failure handler; a single shared instance is enough.
 */
final class TimeLineResumeFailureAction implements rx.c.b_2 {
    private static final TimeLineResumeFailureAction instance = new TimeLineResumeFailureAction();

    private TimeLineResumeFailureAction() {
    }

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Uses a static fragment method, so no instance is captured.
        TimeLineFragment._lambda$onResume$23((Throwable) value);
    }
}
