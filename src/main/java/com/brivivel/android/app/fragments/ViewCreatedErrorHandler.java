/*
 * RxJava error callback that passes each Throwable to the fragment's onFirstDetailsError. Unlike
 * the static error handlers, it holds the fragment it was built with.
 */
package com.brivivel.android.app.fragments;


final class ViewCreatedErrorHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private ViewCreatedErrorHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new ViewCreatedErrorHandler(postDetailsFragment);
    }

    @Override
    public void call(Object error) {
        this.fragment.onFirstDetailsError((Throwable) error);
    }
}
