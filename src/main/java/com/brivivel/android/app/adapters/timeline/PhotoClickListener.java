/*
 * Click listener that calls the photo holder's openFullScreen with the context captured at
 * creation and the clicked view.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.View;


final class PhotoClickListener implements View.OnClickListener {
    private final PhotoViewHolder holder;
    private final Context context;

    private PhotoClickListener(PhotoViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    /**
     * The context is stored for the listener's whole lifetime, so it stays referenced for as long
     * as the view keeps this listener.
     */
    public static View.OnClickListener create(PhotoViewHolder holder, Context context) {
        return new PhotoClickListener(holder, context);
    }

    @Override
    public void onClick(View view) {
        holder.openFullScreen(context, view);
    }
}
