package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Image load error callback that captures the context and URI it was created with.
 */
final class AttachedPhotoLoadErrorAction implements rx.c.b_2 {
    private final AttachedPhotoViewHolder holder;
    private final Context context;
    private final Uri uri;

    private AttachedPhotoLoadErrorAction(AttachedPhotoViewHolder holder, Context context, Uri uri) {
        this.holder = holder;
        this.context = context;
        this.uri = uri;
    }

    public static rx.c.b_2 create(AttachedPhotoViewHolder holder, Context context, Uri uri) {
        return new AttachedPhotoLoadErrorAction(holder, context, uri);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // The URI is passed back with the error so the holder knows which image failed to load.
        holder._lambda$loadImage$5(context, uri, (Throwable) value);
    }
}
