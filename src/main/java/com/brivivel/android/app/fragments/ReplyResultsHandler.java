/*
 * RxJava callback that expects each emitted item to be a String array and passes it to the
 * fragment's onReplySent. An item of any other type throws ClassCastException at the cast.
 */
package com.brivivel.android.app.fragments;


final class ReplyResultsHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private ReplyResultsHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new ReplyResultsHandler(postDetailsFragment);
    }

    @Override
    public void call(Object ids) {
        this.fragment.onReplySent((String[]) ids);
    }
}
