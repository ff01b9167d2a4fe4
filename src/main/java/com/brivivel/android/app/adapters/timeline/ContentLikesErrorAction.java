/*
 * rx error callback that needs no holder: it calls the static
 * ContentViewHolder.showThreadNotLoaded with the captured context and the emitted Throwable.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;


final class ContentLikesErrorAction implements rx.functions.Action1 {
    private final Context context;

    private ContentLikesErrorAction(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return new ContentLikesErrorAction(context);
    }

    @Override
    public void call(Object value) {
        ContentViewHolder.showThreadNotLoaded(context, (Throwable) value);
    }
}
