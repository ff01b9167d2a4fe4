/*
 * Click listener that calls the fragment's onMoreButtonClicked with the TimelineDetails and
 * Context captured at creation and the View that was clicked. Only the View changes from one click
 * to the next.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class BindButtonsDetailsClick implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;
    private final Context context;

    private BindButtonsDetailsClick(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails, Context context) {
        this.fragment = postDetailsFragment;
        this.details = timelineDetails;
        this.context = context;
    }

    public static View.OnClickListener create(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails, Context context) {
        return new BindButtonsDetailsClick(postDetailsFragment, timelineDetails, context);
    }

    @Override
    public void onClick(View view) {
        // The details are the ones handed to the factory, so a listener keeps pointing at the post
        // it was built for.
        this.fragment.onMoreButtonClicked(this.details, this.context, view);
    }
}
