package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards a String emission to the fragment's comment handling.
 */
final class CommentTextHandler implements rx.c.b_2 {
    private final PostDetailsFragment fragment;

    private CommentTextHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.c.b_2 create(PostDetailsFragment postDetailsFragment) {
        return new CommentTextHandler(postDetailsFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A non-String value fails the cast with ClassCastException.
        this.fragment._lambda$null$25((String) obj);
    }
}
