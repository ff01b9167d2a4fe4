package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one shared instance serves every subscription; it forwards each error to a static
 * handler in LeftMenuFragment.
 */
final class ResumeErrorHandler implements rx.functions.Action1 {
    private static final ResumeErrorHandler INSTANCE = new ResumeErrorHandler();

    private ResumeErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        // The cast assumes only Throwable values arrive here; any other type throws
        // ClassCastException.
        LeftMenuFragment.logRefreshError((Throwable) throwable);
    }
}
