package com.brivivel.android.app.fragments;

/**
 * Maps each loading flag to whatever the fragment returns for it.
 */
final class PostDetailsBooleanHandler implements rx.c.e_2 {
    private final PostDetailsFragment fragment;

    private PostDetailsBooleanHandler(final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.e_2 create(final PostDetailsFragment fragment) {
        return new PostDetailsBooleanHandler(fragment);
    }

    @Override
    public Object call(final Object loading) {
        // A null emission fails unboxing.
        return fragment.onLoadingChanged((Boolean) loading);
    }
}
