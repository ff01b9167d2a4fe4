package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless mapper; the single shared instance is reused for every subscription.
 */
final class RatingErrorMapper implements rx.c.e_2 {
    private static final RatingErrorMapper instance = new RatingErrorMapper();

    private RatingErrorMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object value) {
        // Turns a Throwable into a stream value through a static RatingFragment method.
        return RatingFragment._lambda$onViewCreated$3((Throwable) value);
    }
}
