/*
 * Click listener that passes the clicked view to the attached photo holder's onPhotoClick; it
 * captures only the holder, with no entry of its own.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;


final class AttachedPhotoSelectClickListener implements View.OnClickListener {
    private final AttachedPhotoViewHolder holder;

    private AttachedPhotoSelectClickListener(AttachedPhotoViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(AttachedPhotoViewHolder holder) {
        return new AttachedPhotoSelectClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onPhotoClick(view);
    }
}
