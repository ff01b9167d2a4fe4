/*
 * Click listener bound to one PostDetailsFragment and one TimelineDetails at creation. Every click
 * calls onBadgeClicked with those details and the clicked view, so it always uses the captured
 * details, never a later version.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostBadgeClickListener implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;

    private PostBadgeClickListener(
            final PostDetailsFragment fragment,
            final TimelineDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    public static View.OnClickListener create(final PostDetailsFragment fragment, final TimelineDetails details) {
        return new PostBadgeClickListener(fragment, details);
    }

    @Override
    public void onClick(final View v) {
        fragment.onBadgeClicked(details, v);
    }
}
