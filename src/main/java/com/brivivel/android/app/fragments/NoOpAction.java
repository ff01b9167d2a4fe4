package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Shared action with no state, reused for every subscription.
 */
final class NoOpAction implements rx.c.a_2 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static rx.c.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        // Delegates to a static fragment method.
        PostDetailsFragment._lambda$null$12();
    }
}
