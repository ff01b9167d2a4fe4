/*
 * rx error callback that forwards a failed image load to the photo holder's onImageLoadFailed,
 * together with the context and Uri captured at creation.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;


final class AttachedPhotoLoadErrorAction implements rx.functions.Action1 {
    private final AttachedPhotoViewHolder holder;
    private final Context context;
    private final Uri uri;

    private AttachedPhotoLoadErrorAction(AttachedPhotoViewHolder holder, Context context, Uri uri) {
        this.holder = holder;
        this.context = context;
        this.uri = uri;
    }

    public static rx.functions.Action1 create(AttachedPhotoViewHolder holder, Context context, Uri uri) {
        return new AttachedPhotoLoadErrorAction(holder, context, uri);
    }

    @Override
    public void call(Object value) {
        // The raw Action1 receives Object, so this cast assumes a Throwable; any other type throws
        // ClassCastException, while null passes through as null.
        holder.onImageLoadFailed(context, uri, (Throwable) value);
    }
}
