/*
 * RxJava callback that casts each emitted item to a String id and passes it to the fragment's
 * onHideToggled. An item of any other type throws ClassCastException.
 */
package com.brivivel.android.app.fragments;


final class ReplyHideHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private ReplyHideHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new ReplyHideHandler(postDetailsFragment);
    }

    @Override
    public void call(Object id) {
        this.fragment.onHideToggled((String) id);
    }
}
