/*
 * rx success callback for a like request; it keeps the view, entry, item and context from when it
 * was created and, once a Boolean arrives, passes them all to the holder's onLikeResult.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;


final class ContentLikesResultAction implements rx.functions.Action1 {
    private final ContentViewHolder holder;
    private final View view;
    private final AbstractTimeLineContentEntry entry;
    private final AbstractTimeLineContentItem item;
    private final Context context;

    private ContentLikesResultAction(ContentViewHolder holder, View view, AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context) {
        this.holder = holder;
        this.view = view;
        this.entry = entry;
        this.item = item;
        this.context = context;
    }

    /**
     * Because these values are captured here and not read from the holder later, the result stays
     * tied to the content it was created for even if the holder is rebound in the meantime.
     */
    public static rx.functions.Action1 create(ContentViewHolder holder, View view, AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context) {
        return new ContentLikesResultAction(holder, view, entry, item, context);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Boolean throws ClassCastException; null reaches onLikeResult as
        // null.
        holder.onLikeResult(view, entry, item, context, (Boolean) value);
    }
}
