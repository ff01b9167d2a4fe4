/*
 * Error callback that sends each Throwable to the static PostDetailsFragment.onPostDetailsError.
 * It holds no fragment or other state, so the one instance from getInstance is shared.
 */
package com.brivivel.android.app.fragments;

final class PostDetailsErrorHandler implements rx.functions.Action1 {

    private static final PostDetailsErrorHandler INSTANCE = new PostDetailsErrorHandler();

    private PostDetailsErrorHandler() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object error) {
        PostDetailsFragment.onPostDetailsError((Throwable) error);
    }
}
