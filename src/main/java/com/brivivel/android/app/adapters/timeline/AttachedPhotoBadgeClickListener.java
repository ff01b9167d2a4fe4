/*
 * Click listener that ties one photo entry to its view holder, so a click on the badge asks the
 * holder to open the profile of that entry's owner.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;


final class AttachedPhotoBadgeClickListener implements View.OnClickListener {
    private final AttachedPhotoViewHolder holder;
    private final TimeLinePhotoContentEntry entry;

    private AttachedPhotoBadgeClickListener(AttachedPhotoViewHolder holder, TimeLinePhotoContentEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    /**
     * The constructor is private, so this is the only way to build one; the entry is fixed here,
     * and rebinding the holder to another photo needs a new listener.
     */
    public static View.OnClickListener create(AttachedPhotoViewHolder holder, TimeLinePhotoContentEntry entry) {
        return new AttachedPhotoBadgeClickListener(holder, entry);
    }

    @Override
    public void onClick(View view) {
        holder.openOwnerProfile(entry, view);
    }
}
