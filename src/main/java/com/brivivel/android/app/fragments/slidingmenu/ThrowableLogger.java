package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless error sink, shared through a single instance.
 */
final class ThrowableLogger implements rx.functions.Action1 {
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        // Only Throwable values are accepted.
        LeftMenuFragment.logMenuError((Throwable) throwable);
    }
}
