package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.util.Set;

/**
 * Captures the hidden ids set and post details at creation, so clicks use those values, not later
 * ones.
 */
final class PostHeaderClickListener implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final Set hiddenIds;
    private final TimelineDetails details;

    private PostHeaderClickListener(
            final PostDetailsFragment fragment,
            final Set hiddenIds,
            final TimelineDetails details) {
        this.fragment = fragment;
        this.hiddenIds = hiddenIds;
        this.details = details;
    }

    public static View.OnClickListener create(final PostDetailsFragment fragment, final Set hiddenIds,
                                              final TimelineDetails details) {
        return new PostHeaderClickListener(fragment, hiddenIds, details);
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is passed last, after hiddenIds and details.
        fragment.onHeaderClicked(hiddenIds, details, v);
    }
}
