package com.brivivel.android.app.fragments;

/**
 * Passes each refreshing flag to the fragment.
 */
final class PostBooleanConsumer implements rx.c.b_2 {
    private final PostDetailsFragment fragment;

    private PostBooleanConsumer(
            final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(final PostDetailsFragment fragment) {
        return new PostBooleanConsumer(fragment);
    }

    @Override
    public void call(final Object refreshing) {
        // A null emission fails unboxing.
        fragment.onRefreshingChanged((Boolean) refreshing);
    }
}
