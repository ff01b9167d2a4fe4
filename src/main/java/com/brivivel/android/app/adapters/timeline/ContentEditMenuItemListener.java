/*
 * Menu item listener that forwards an edit menu click to the content holder's editEntry, passing
 * the context and entry captured at creation plus the clicked MenuItem.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.MenuItem;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;


final class ContentEditMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private final ContentViewHolder holder;
    private final Context context;
    private final AbstractTimeLineContentEntry entry;

    private ContentEditMenuItemListener(ContentViewHolder holder, Context context, AbstractTimeLineContentEntry entry) {
        this.holder = holder;
        this.context = context;
        this.entry = entry;
    }

    public static MenuItem.OnMenuItemClickListener create(ContentViewHolder holder, Context context, AbstractTimeLineContentEntry entry) {
        return new ContentEditMenuItemListener(holder, context, entry);
    }

    @Override
    public boolean onMenuItemClick(MenuItem it) {
        // Returning the holder's result unchanged lets the holder decide whether the click is
        // consumed; true stops further menu handling and false lets it continue.
        return holder.editEntry(context, entry, it);
    }
}
