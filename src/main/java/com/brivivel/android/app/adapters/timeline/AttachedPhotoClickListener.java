/*
 * Click listener that keeps a context and an image Uri, so a click hands both, with the clicked
 * view, to the photo holder's retryLoad.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.view.View;


final class AttachedPhotoClickListener implements View.OnClickListener {
    private final AttachedPhotoViewHolder holder;
    private final Context context;
    private final Uri uri;

    private AttachedPhotoClickListener(AttachedPhotoViewHolder holder, Context context, Uri uri) {
        this.holder = holder;
        this.context = context;
        this.uri = uri;
    }

    public static View.OnClickListener create(AttachedPhotoViewHolder holder, Context context, Uri uri) {
        return new AttachedPhotoClickListener(holder, context, uri);
    }

    @Override
    public void onClick(View view) {
        // The context and uri are the ones given at creation, not read from the view, so they
        // always refer to the load this listener was made for.
        holder.retryLoad(context, uri, view);
    }
}
