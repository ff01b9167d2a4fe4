/*
 * Menu item listener that calls the fragment's reportPost with the Context and TimelineDetails
 * captured at creation and the MenuItem that was clicked.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.MenuItem;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ReplyReportMenuClick implements MenuItem.OnMenuItemClickListener {
    private final PostDetailsFragment fragment;
    private final Context context;
    private final TimelineDetails details;

    private ReplyReportMenuClick(PostDetailsFragment postDetailsFragment, Context context, TimelineDetails timelineDetails) {
        this.fragment = postDetailsFragment;
        this.context = context;
        this.details = timelineDetails;
    }

    public static MenuItem.OnMenuItemClickListener create(PostDetailsFragment postDetailsFragment, Context context, TimelineDetails timelineDetails) {
        return new ReplyReportMenuClick(postDetailsFragment, context, timelineDetails);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // reportPost's boolean is returned as is. Android treats true as the click being consumed,
        // so further handling of the item stops.
        return this.fragment.reportPost(this.context, this.details, menuItem);
    }
}
