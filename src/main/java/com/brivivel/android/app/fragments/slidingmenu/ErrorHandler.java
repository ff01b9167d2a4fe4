package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Per-fragment error callback, unlike the static ThrowableLogger.
 */
final class ErrorHandler implements rx.functions.Action1 {
    private final LeftMenuFragment fragment;

    private ErrorHandler(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment) {
        return new ErrorHandler(fragment);
    }

    @Override
    public void call(Object throwable) {
        // Emitted values must be Throwable instances.
        fragment.onBadgeError((Throwable) throwable);
    }
}
