/*
 * RxJava callback that takes a Boolean from the stream and calls the fragment's showPostMenu.
 * Along with that flag it passes the View, TimelineDetails and Context captured at creation. Only
 * the flag changes between calls; the view, post and context are fixed when the factory runs.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class PostDetailsMenuHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;
    private final View view;
    private final TimelineDetails details;
    private final Context context;

    private PostDetailsMenuHandler(PostDetailsFragment postDetailsFragment, View view, TimelineDetails timelineDetails, Context context) {
        this.fragment = postDetailsFragment;
        this.view = view;
        this.details = timelineDetails;
        this.context = context;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment, View view, TimelineDetails timelineDetails, Context context) {
        return new PostDetailsMenuHandler(postDetailsFragment, view, timelineDetails, context);
    }

    @Override
    public void call(Object own) {
        // Casting a null item to Boolean gives null, and that null reaches showPostMenu. An item
        // that is not a Boolean throws ClassCastException.
        this.fragment.showPostMenu(this.view, this.details, this.context, (Boolean) own);
    }
}
