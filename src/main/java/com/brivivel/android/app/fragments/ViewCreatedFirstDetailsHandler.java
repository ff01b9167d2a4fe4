/*
 * RxJava callback that casts each emitted item to TimelineDetails and passes it to the fragment's
 * onFirstDetails. An item of any other type throws ClassCastException at the cast.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ViewCreatedFirstDetailsHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private ViewCreatedFirstDetailsHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new ViewCreatedFirstDetailsHandler(postDetailsFragment);
    }

    @Override
    public void call(Object details) {
        this.fragment.onFirstDetails((TimelineDetails) details);
    }
}
