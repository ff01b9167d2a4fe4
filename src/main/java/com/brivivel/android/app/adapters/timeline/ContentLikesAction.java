/*
 * rx success callback for loaded timeline details; it hands them to the holder's
 * openLikesOrDetails along with the openLikes flag fixed at creation.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ContentLikesAction implements rx.functions.Action1 {
    private final ContentViewHolder holder;
    private final boolean openLikes;

    private ContentLikesAction(ContentViewHolder holder, boolean openLikes) {
        this.holder = holder;
        this.openLikes = openLikes;
    }

    public static rx.functions.Action1 create(ContentViewHolder holder, boolean openLikes) {
        return new ContentLikesAction(holder, openLikes);
    }

    @Override
    public void call(Object value) {
        // The emitted value must be a TimelineDetails; any other type throws ClassCastException
        // here.
        holder.openLikesOrDetails(openLikes, (TimelineDetails) value);
    }
}
