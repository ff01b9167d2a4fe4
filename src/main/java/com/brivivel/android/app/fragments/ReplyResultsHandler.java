package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards a String array result to the fragment's reply handling.
 */
final class ReplyResultsHandler implements rx.c.b_2 {
    private final PostDetailsFragment fragment;

    private ReplyResultsHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.c.b_2 create(PostDetailsFragment postDetailsFragment) {
        return new ReplyResultsHandler(postDetailsFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A value that is not a String[] fails here with ClassCastException.
        this.fragment._lambda$null$44((String[]) obj);
    }
}
