/*
 * Click listener that ties one post entry to its view holder, so a click on the badge asks the
 * holder to open the profile of that entry's owner.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;


final class AttachedPostBadgeClickListener implements View.OnClickListener {
    private final AttachedPostViewHolder holder;
    private final TimeLinePostContentEntry entry;

    private AttachedPostBadgeClickListener(AttachedPostViewHolder holder, TimeLinePostContentEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    /**
     * The constructor is private, so this is the only way to build one; the entry is fixed here,
     * and rebinding the holder to another post needs a new listener.
     */
    public static View.OnClickListener create(AttachedPostViewHolder holder, TimeLinePostContentEntry entry) {
        return new AttachedPostBadgeClickListener(holder, entry);
    }

    @Override
    public void onClick(View view) {
        holder.openOwnerProfile(entry, view);
    }
}
