/*
 * Click listener that calls the fragment's onRetryClicked with the TimelineDetails, Uri and
 * forceReload flag captured at creation, plus the clicked View. Every click passes the same
 * arguments except for the View.
 */
package com.brivivel.android.app.fragments;

import android.net.Uri;
import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class PostImageRetryClick implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;
    private final Uri uri;
    /**
     * This is a primitive boolean, unlike the boxed Boolean flags in ErrorFallbackFunc and
     * ReplyHideMenuClick, so it can never be null.
     */
    private final boolean forceReload;

    private PostImageRetryClick(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails, Uri uri, boolean forceReload) {
        this.fragment = postDetailsFragment;
        this.details = timelineDetails;
        this.uri = uri;
        this.forceReload = forceReload;
    }

    public static View.OnClickListener create(PostDetailsFragment postDetailsFragment, TimelineDetails timelineDetails, Uri uri, boolean forceReload) {
        return new PostImageRetryClick(postDetailsFragment, timelineDetails, uri, forceReload);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRetryClicked(this.details, this.uri, this.forceReload, view);
    }
}
