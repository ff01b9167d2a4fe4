/*
 * Menu item listener that turns a delete menu click into a call to the content holder's
 * deleteItem, passing the captured context and item.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.MenuItem;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;


final class ContentDeleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private final ContentViewHolder holder;
    private final Context context;
    private final AbstractTimeLineContentItem item;

    private ContentDeleteMenuItemListener(ContentViewHolder holder, Context context, AbstractTimeLineContentItem item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    public static MenuItem.OnMenuItemClickListener create(ContentViewHolder holder, Context context, AbstractTimeLineContentItem item) {
        return new ContentDeleteMenuItemListener(holder, context, item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem it) {
        // The holder's boolean is returned unchanged; under Android's OnMenuItemClickListener
        // contract, true marks the click as consumed and false lets normal menu handling go on.
        return holder.deleteItem(context, item, it);
    }
}
