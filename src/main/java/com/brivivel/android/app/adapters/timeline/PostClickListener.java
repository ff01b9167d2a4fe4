/*
 * Click listener that hands the clicked view to the post holder's openPostDetails; it captures no
 * entry of its own, only the holder.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;


final class PostClickListener implements View.OnClickListener {
    private final PostViewHolder holder;

    private PostClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(PostViewHolder holder) {
        return new PostClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.openPostDetails(view);
    }
}
