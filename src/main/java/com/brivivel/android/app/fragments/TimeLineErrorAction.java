package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error handler; one instance is shared by every subscription.
 */
final class TimeLineErrorAction implements rx.c.b_2 {
    private static final TimeLineErrorAction instance = new TimeLineErrorAction();

    private TimeLineErrorAction() {
    }

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Delegates to a static method, so no fragment instance is needed.
        TimeLineFragment._lambda$onViewCreated$13((Throwable) value);
    }
}
