package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps an error to a value using a Boolean captured at creation.
 */
final class ErrorFallbackFunc implements rx.c.e_2 {
    private final Boolean flag;

    private ErrorFallbackFunc(Boolean bool) {
        this.flag = bool;
    }

    public static rx.c.e_2 create(Boolean bool) {
        return new ErrorFallbackFunc(bool);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The result of the static fragment method replaces the error.
        return PostDetailsFragment._lambda$null$0(this.flag, (Throwable) obj);
    }
}
