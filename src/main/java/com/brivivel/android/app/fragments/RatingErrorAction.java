package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Error callback paired with RatingLoadedAction, bound to the same fragment instance.
 */
final class RatingErrorAction implements rx.c.b_2 {
    private final RatingFragment fragment;

    private RatingErrorAction(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(RatingFragment fragment) {
        return new RatingErrorAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Only Throwable values are accepted; anything else fails the cast.
        fragment._lambda$onViewCreated$1((Throwable) value);
    }
}
