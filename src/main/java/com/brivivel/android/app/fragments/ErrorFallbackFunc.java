package com.brivivel.android.app.fragments;


/**
 * Maps an error to a value using a Boolean captured at creation.
 */
final class ErrorFallbackFunc implements rx.functions.Func1 {
    private final Boolean flag;

    private ErrorFallbackFunc(Boolean bool) {
        this.flag = bool;
    }

    public static rx.functions.Func1 create(Boolean bool) {
        return new ErrorFallbackFunc(bool);
    }

    @Override
    public Object call(Object obj) {
        // The result of the static fragment method replaces the error.
        return PostDetailsFragment._lambda$null$0(this.flag, (Throwable) obj);
    }
}
