/*
 * Zero-argument RxJava action that passes the reply text captured at creation to the fragment's
 * sendReply. The text is fixed when the action is built and is not read again when the action
 * runs.
 */
package com.brivivel.android.app.fragments;


final class CommentPostAction implements rx.functions.Action0 {
    private final PostDetailsFragment fragment;
    private final String text;

    private CommentPostAction(PostDetailsFragment postDetailsFragment, String text) {
        this.fragment = postDetailsFragment;
        this.text = text;
    }

    public static rx.functions.Action0 create(PostDetailsFragment postDetailsFragment, String text) {
        return new CommentPostAction(postDetailsFragment, text);
    }

    @Override
    public void call() {
        this.fragment.sendReply(this.text);
    }
}
