package com.brivivel.android.app.utils;

import android.view.View;

/**
 * Tells {@link com.brivivel.android.app.widget.StickyHeaderLayout} the sections of a list and
 * fills the sticky header for one.
 */
public interface StickyHeaderSectionIndexer {

    /**
     * The section of the adapter item at the position, or -1 when it belongs to none.
     */
    int getSectionForPosition(int position);

    /**
     * The adapter position of the section's first item, or -1 when there is no such section.
     */
    int getPositionForSection(int section);

    /**
     * Shows the section in the sticky header (the StickyHeaderLayout with the header views in it).
     */
    void bindStickyHeader(View header, int section);
}
