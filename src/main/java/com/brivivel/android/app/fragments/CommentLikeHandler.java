/*
 * RxJava callback that casts each emitted item to String and passes it to the fragment's
 * onLikeChanged. An item of any other type throws ClassCastException at the cast.
 */
package com.brivivel.android.app.fragments;


final class CommentLikeHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private CommentLikeHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new CommentLikeHandler(postDetailsFragment);
    }

    @Override
    public void call(Object count) {
        this.fragment.onLikeChanged((String) count);
    }
}
