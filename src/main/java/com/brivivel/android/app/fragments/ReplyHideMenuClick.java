/*
 * Menu item listener that calls the fragment's toggleHidden with the hidden flag, TimelineDetails
 * and Context captured at creation and the MenuItem that was clicked. The fragment's boolean
 * result goes back to the menu.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.MenuItem;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ReplyHideMenuClick implements MenuItem.OnMenuItemClickListener {
    private final PostDetailsFragment fragment;
    /**
     * This is a boxed Boolean passed on unchanged, so a null given to the factory reaches
     * toggleHidden as null.
     */
    private final Boolean hidden;
    private final TimelineDetails details;
    private final Context context;

    private ReplyHideMenuClick(PostDetailsFragment postDetailsFragment, Boolean hidden, TimelineDetails timelineDetails, Context context) {
        this.fragment = postDetailsFragment;
        this.hidden = hidden;
        this.details = timelineDetails;
        this.context = context;
    }

    public static MenuItem.OnMenuItemClickListener create(PostDetailsFragment postDetailsFragment, Boolean hidden, TimelineDetails timelineDetails, Context context) {
        return new ReplyHideMenuClick(postDetailsFragment, hidden, timelineDetails, context);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Android reads a true result as a consumed click, so the fragment decides whether the
        // menu goes on handling the item.
        return this.fragment.toggleHidden(this.hidden, this.details, this.context, menuItem);
    }
}
