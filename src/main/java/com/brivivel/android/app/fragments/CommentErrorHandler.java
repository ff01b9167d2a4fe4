package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error handler shared as one instance, since it holds no fields.
 */
final class CommentErrorHandler implements rx.c.b_2 {
    private static final CommentErrorHandler INSTANCE = new CommentErrorHandler();

    private CommentErrorHandler() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Calls a static fragment method, so no fragment reference is kept here.
        PostDetailsFragment._lambda$comment$48((Throwable) obj);
    }
}
