/*
 * RxJava callback that casts each emitted item to a raw List and hands it to the fragment's
 * onBriefcase. Because the List is raw, its element types are not checked here.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class OnCreateListHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private OnCreateListHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new OnCreateListHandler(postDetailsFragment);
    }

    @Override
    public void call(Object briefcases) {
        this.fragment.onBriefcase((List) briefcases);
    }
}
