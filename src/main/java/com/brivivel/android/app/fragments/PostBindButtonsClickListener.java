/*
 * Click listener that freezes a PostDetailsFragment, a Context and a TimelineDetails at creation.
 * On each click it calls onLikeClicked with the context, the details and the clicked view, in that
 * order.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostBindButtonsClickListener implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    /**
     * Holding a Context here keeps it reachable for as long as this listener stays attached to a
     * view.
     */
    private final Context context;
    private final TimelineDetails details;

    private PostBindButtonsClickListener(
            final PostDetailsFragment fragment,
            final Context context,
            final TimelineDetails details) {
        this.fragment = fragment;
        this.context = context;
        this.details = details;
    }

    public static View.OnClickListener create(final PostDetailsFragment fragment, final Context context,
                                              final TimelineDetails details) {
        return new PostBindButtonsClickListener(fragment, context, details);
    }

    @Override
    public void onClick(final View v) {
        fragment.onLikeClicked(context, details, v);
    }
}
