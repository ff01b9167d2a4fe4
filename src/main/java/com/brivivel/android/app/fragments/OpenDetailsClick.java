/*
 * Click listener that calls the fragment's openPhotoFullScreen with the TimelineDetails captured
 * at creation and the View that was clicked.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class OpenDetailsClick implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;

    private OpenDetailsClick(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails) {
        this.fragment = postDetailsFragment;
        this.details = timelineDetails;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. The details are
     * fixed per listener, and a listener keeps the post it was built with.
     */
    public static View.OnClickListener create(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails) {
        return new OpenDetailsClick(postDetailsFragment, timelineDetails);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openPhotoFullScreen(this.details, view);
    }
}
