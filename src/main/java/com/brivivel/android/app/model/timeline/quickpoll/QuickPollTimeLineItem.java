package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;
import java.util.List;

/**
 * The timeline row holding the quick polls linked to the timeline.
 */
public class QuickPollTimeLineItem implements TimeLineItem {
    public List<QuickPollEntry> entry;

    public QuickPollTimeLineItem() {
    }

    /**
     * The list is kept as passed, not copied.
     */
    public QuickPollTimeLineItem(List<QuickPollEntry> entry) {
        this.entry = entry;
    }

    @Override
    public EntryType getEntryType() {
        return EntryType.QUICK_POLL;
    }

    /**
     * The time of the newest poll, or null when there is none.
     */
    @Override
    public Date getTimeStamp() {
        Date newest = null;
        if (entry != null) {
            for (QuickPollEntry poll : entry) {
                // Polls without a timestamp are skipped. If none has one, the row's time is null.
                if (poll.timestamp != null && (newest == null || poll.timestamp.after(newest))) {
                    newest = poll.timestamp;
                }
            }
        }
        return newest;
    }
}
