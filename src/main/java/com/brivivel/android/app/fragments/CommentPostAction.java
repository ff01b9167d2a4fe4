package com.brivivel.android.app.fragments;


/**
 * Carries the text to post, captured when the action was created, into the fragment.
 */
final class CommentPostAction implements rx.functions.Action0 {
    private final PostDetailsFragment fragment;
    private final String text;

    private CommentPostAction(PostDetailsFragment postDetailsFragment, String str) {
        this.fragment = postDetailsFragment;
        this.text = str;
    }

    public static rx.functions.Action0 create(PostDetailsFragment postDetailsFragment, String str) {
        return new CommentPostAction(postDetailsFragment, str);
    }

    @Override
    public void call() {
        // Passes the stored text unchanged; a null text stays null.
        this.fragment._lambda$comment$46(this.text);
    }
}
