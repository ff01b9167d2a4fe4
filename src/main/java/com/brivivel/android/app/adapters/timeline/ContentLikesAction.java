package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callback that receives timeline details, with the openLikes flag fixed when the callback is
 * created.
 */
final class ContentLikesAction implements rx.c.b_2 {
    private final ContentViewHolder holder;
    private final boolean openLikes;

    private ContentLikesAction(ContentViewHolder holder, boolean openLikes) {
        this.holder = holder;
        this.openLikes = openLikes;
    }

    public static rx.c.b_2 create(ContentViewHolder holder, boolean openLikes) {
        return new ContentLikesAction(holder, openLikes);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // The flag travels with the details so the holder can tell which request produced them.
        holder._lambda$openLikesFragmentOrShowError$24(openLikes, (TimelineDetails) value);
    }
}
