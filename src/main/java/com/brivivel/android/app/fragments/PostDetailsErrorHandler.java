package com.brivivel.android.app.fragments;

/**
 * Stateless error callback for post details; one shared instance.
 */
final class PostDetailsErrorHandler implements rx.c.b_2 {

    private static final PostDetailsErrorHandler INSTANCE = new PostDetailsErrorHandler();

    private PostDetailsErrorHandler() {}

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object error) {
        // Each emitted value must be a Throwable.
        PostDetailsFragment.onPostDetailsError((Throwable) error);
    }
}
