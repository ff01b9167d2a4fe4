package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error handler shared as one instance.
 */
final class OnCreateErrorHandler implements rx.c.b_2 {
    private static final OnCreateErrorHandler INSTANCE = new OnCreateErrorHandler();

    private OnCreateErrorHandler() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Static call, so no fragment reference is held.
        PostDetailsFragment._lambda$onCreate$4((Throwable) obj);
    }
}
