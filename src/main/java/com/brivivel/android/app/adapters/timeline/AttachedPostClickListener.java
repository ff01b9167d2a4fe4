/*
 * Click listener that passes the clicked view to the attached post holder's openPostDetails; it
 * captures only the holder, not an entry.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;


final class AttachedPostClickListener implements View.OnClickListener {
    private final AttachedPostViewHolder holder;

    private AttachedPostClickListener(AttachedPostViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call builds a new instance; nothing is cached or shared between holders.
     */
    public static View.OnClickListener create(AttachedPostViewHolder holder) {
        return new AttachedPostClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        // Opens the post's details; AttachedPostBindCallable reads the hidden status.
        holder.openPostDetails(view);
    }
}
