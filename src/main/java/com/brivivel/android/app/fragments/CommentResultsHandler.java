/*
 * RxJava callback that expects each emitted item to be a String array and passes it to the
 * fragment's onReplyEdited. An item of any other type fails the cast with ClassCastException.
 */
package com.brivivel.android.app.fragments;


final class CommentResultsHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private CommentResultsHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new CommentResultsHandler(postDetailsFragment);
    }

    @Override
    public void call(Object ids) {
        this.fragment.onReplyEdited((String[]) ids);
    }
}
