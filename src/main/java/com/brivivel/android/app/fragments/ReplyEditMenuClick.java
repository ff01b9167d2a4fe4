/*
 * Menu item listener that calls the fragment's editPost with the Context and TimelineDetails
 * captured at creation and the MenuItem that was clicked.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.MenuItem;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ReplyEditMenuClick implements MenuItem.OnMenuItemClickListener {
    private final PostDetailsFragment fragment;
    private final Context context;
    private final TimelineDetails details;

    private ReplyEditMenuClick(PostDetailsFragment postDetailsFragment, Context context, TimelineDetails timelineDetails) {
        this.fragment = postDetailsFragment;
        this.context = context;
        this.details = timelineDetails;
    }

    public static MenuItem.OnMenuItemClickListener create(PostDetailsFragment postDetailsFragment, Context context, TimelineDetails timelineDetails) {
        return new ReplyEditMenuClick(postDetailsFragment, context, timelineDetails);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean from editPost is passed straight back. Android treats true as a consumed
        // click, so the menu does no further handling of the item.
        return this.fragment.editPost(this.context, this.details, menuItem);
    }
}
