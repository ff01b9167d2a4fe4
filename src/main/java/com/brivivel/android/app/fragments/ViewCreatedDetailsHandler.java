/*
 * RxJava callback that casts each emitted item to TimelineDetails and passes it to the fragment's
 * bindDetails. An item of any other type throws ClassCastException, and a null item arrives as
 * null.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ViewCreatedDetailsHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private ViewCreatedDetailsHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new ViewCreatedDetailsHandler(postDetailsFragment);
    }

    @Override
    public void call(Object details) {
        this.fragment.bindDetails((TimelineDetails) details);
    }
}
