/*
 * Click listener for a content row's buttons that captures the entry, item and context at bind
 * time and forwards them, with the clicked view, to the content holder's onButtonClick.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;


final class ContentButtonsClickListener implements View.OnClickListener {
    private final ContentViewHolder holder;
    private final AbstractTimeLineContentEntry entry;
    private final AbstractTimeLineContentItem item;
    private final Context context;

    private ContentButtonsClickListener(ContentViewHolder holder, AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context) {
        this.holder = holder;
        this.entry = entry;
        this.item = item;
        this.context = context;
    }

    public static View.OnClickListener create(ContentViewHolder holder, AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context) {
        return new ContentButtonsClickListener(holder, entry, item, context);
    }

    @Override
    public void onClick(View view) {
        // The entry and item are the pair captured in create; if the holder is rebound to other
        // content, this listener still refers to the old pair until it is replaced.
        holder.onButtonClick(entry, item, context, view);
    }
}
