package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;


/**
 * Adapts a PostDetailsFragment method to the rx.functions.Func1 interface, keeping a strong reference to the
 * fragment for as long as this mapper lives.
 */
final class PostDetailsTimelineMapper implements rx.functions.Func1 {
    private final PostDetailsFragment fragment;

    private PostDetailsTimelineMapper(PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(PostDetailsFragment fragment) {
        return new PostDetailsTimelineMapper(fragment);
    }

    @Override
    public Object call(Object details) {
        // The value must be a TimeLineDetails or null; any other type throws ClassCastException
        // here.
        return fragment.ownerUpdatesOf((TimelineDetails) details);
    }
}
