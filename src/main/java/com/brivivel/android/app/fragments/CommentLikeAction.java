/*
 * Zero-argument RxJava action that calls the fragment's toggleLike with the TimelineDetails and
 * Context captured at creation. Each run uses the same post and context, however many times it
 * runs.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class CommentLikeAction implements rx.functions.Action0 {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;
    private final Context context;

    private CommentLikeAction(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails, Context context) {
        this.fragment = postDetailsFragment;
        this.details = timelineDetails;
        this.context = context;
    }

    public static rx.functions.Action0 create(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails, Context context) {
        return new CommentLikeAction(postDetailsFragment, timelineDetails, context);
    }

    @Override
    public void call() {
        // Nothing arrives from the stream here. Every value this call needs was fixed when the
        // factory ran.
        this.fragment.toggleLike(this.details, this.context);
    }
}
