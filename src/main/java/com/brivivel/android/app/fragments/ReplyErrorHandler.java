package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error handler kept as a single shared instance.
 */
final class ReplyErrorHandler implements rx.c.b_2 {
    private static final ReplyErrorHandler INSTANCE = new ReplyErrorHandler();

    private ReplyErrorHandler() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Static call, so the handler holds no fragment and can be reused.
        PostDetailsFragment._lambda$null$45((Throwable) obj);
    }
}
