package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Carries the text to post, captured when the action was created, into the fragment.
 */
final class CommentPostAction implements rx.c.a_2 {
    private final PostDetailsFragment fragment;
    private final String text;

    private CommentPostAction(PostDetailsFragment postDetailsFragment, String str) {
        this.fragment = postDetailsFragment;
        this.text = str;
    }

    public static rx.c.a_2 create(PostDetailsFragment postDetailsFragment, String str) {
        return new CommentPostAction(postDetailsFragment, str);
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        // Passes the stored text unchanged; a null text stays null.
        this.fragment._lambda$comment$46(this.text);
    }
}
