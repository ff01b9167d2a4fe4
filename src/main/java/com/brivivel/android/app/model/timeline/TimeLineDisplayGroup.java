package com.brivivel.android.app.model.timeline;

import java.util.List;

/**
 * One timeline card of content: usually one post, or one or more photos posted together by one
 * owner. The entries are in display order.
 */
public class TimeLineDisplayGroup extends AbstractTimeLineContentItem {
    public List<AbstractTimeLineContentEntry> entry;

    public TimeLineDisplayGroup() {
    }

    /**
     * A group of photos shows as a photo card, anything else as a post card.
     */
    @Override
    public EntryType getEntryType() {
        // Only the first entry decides. A null or empty group, or one that starts with a post, is
        // a POST card.
        return entry != null && !entry.isEmpty() && entry.get(0) instanceof TimeLinePhotoContentEntry
                ? EntryType.PHOTO
                : EntryType.POST;
    }
}
