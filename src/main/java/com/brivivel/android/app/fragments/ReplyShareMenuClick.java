/*
 * Menu item listener that calls the fragment's sharePost with the TimelineDetails captured at
 * creation and the MenuItem that was clicked. It holds no Context.
 */
package com.brivivel.android.app.fragments;

import android.view.MenuItem;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ReplyShareMenuClick implements MenuItem.OnMenuItemClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;

    private ReplyShareMenuClick(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails) {
        this.fragment = postDetailsFragment;
        this.details = timelineDetails;
    }

    public static MenuItem.OnMenuItemClickListener create(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails) {
        return new ReplyShareMenuClick(postDetailsFragment, timelineDetails);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean from sharePost is returned unchanged. Android reads true as a consumed
        // click.
        return this.fragment.sharePost(this.details, menuItem);
    }
}
