/*
 * RxJava callback that casts each emitted item to a String id and gives it to the fragment's
 * onPostDeleted. An item of any other type throws ClassCastException at the cast.
 */
package com.brivivel.android.app.fragments;


final class BindButtonsTextHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private BindButtonsTextHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new BindButtonsTextHandler(postDetailsFragment);
    }

    @Override
    public void call(Object id) {
        this.fragment.onPostDeleted((String) id);
    }
}
