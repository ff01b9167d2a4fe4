/*
 * Maps each emitted Boolean to the result of the bound fragment's loadDetails, which makes that
 * loader usable as an RxJava one-argument function. Non-Boolean input fails at the cast.
 */
package com.brivivel.android.app.fragments;

final class PostDetailsBooleanHandler implements rx.functions.Func1 {
    private final PostDetailsFragment fragment;

    private PostDetailsBooleanHandler(final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(final PostDetailsFragment fragment) {
        return new PostDetailsBooleanHandler(fragment);
    }

    @Override
    public Object call(final Object reportView) {
        return fragment.loadDetails((Boolean) reportView);
    }
}
