package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.util.Set;

/**
 * Captures the attendee set and post details at creation, so clicks use those values, not later
 * ones.
 */
final class PostHeaderClickListener implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final Set attendees;
    private final TimelineDetails details;

    private PostHeaderClickListener(
            final PostDetailsFragment fragment,
            final Set attendees,
            final TimelineDetails details) {
        this.fragment = fragment;
        this.attendees = attendees;
        this.details = details;
    }

    public static View.OnClickListener create(final PostDetailsFragment fragment, final Set attendees,
                                              final TimelineDetails details) {
        return new PostHeaderClickListener(fragment, attendees, details);
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is passed last, after attendees and details.
        fragment.onHeaderClicked(attendees, details, v);
    }
}
