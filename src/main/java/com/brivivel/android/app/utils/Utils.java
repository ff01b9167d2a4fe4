package com.brivivel.android.app.utils;

import rx.functions.Func0;

/**
 * Static helpers shared by the screens and providers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Returns what the function gives, or the fallback when it throws.
     */
    public static <T> T errorSafeResult(Func0<T> function, T fallback) {
        try {
            return function.call();
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
