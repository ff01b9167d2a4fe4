/*
 * Error callback that forwards each Throwable to PhotoDetailsFragment.logFetchError. It keeps no
 * state, so the single instance from getInstance can serve every subscription.
 */
package com.brivivel.android.app.fragments;

final class PhotoDetailsErrorHandler implements rx.functions.Action1 {

    private static final PhotoDetailsErrorHandler INSTANCE = new PhotoDetailsErrorHandler();

    private PhotoDetailsErrorHandler() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object throwable) {
        PhotoDetailsFragment.logFetchError((Throwable) throwable);
    }
}
