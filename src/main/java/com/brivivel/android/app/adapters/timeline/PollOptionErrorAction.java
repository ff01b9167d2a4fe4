/*
 * rx error callback for a quick poll vote; it reports the failure to the poll holder's
 * onVoteFailed, along with the entry and option index captured at creation.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;


final class PollOptionErrorAction implements rx.functions.Action1 {
    private final PollQuestionTimeLineViewHolder holder;
    private final QuickPollEntry entry;
    /**
     * The option index is passed back to the holder unchanged; this class does no range check on
     * it.
     */
    private final int index;

    private PollOptionErrorAction(PollQuestionTimeLineViewHolder holder, QuickPollEntry entry, int index) {
        this.holder = holder;
        this.entry = entry;
        this.index = index;
    }

    public static rx.functions.Action1 create(PollQuestionTimeLineViewHolder holder, QuickPollEntry entry, int index) {
        return new PollOptionErrorAction(holder, entry, index);
    }

    @Override
    public void call(Object value) {
        holder.onVoteFailed(entry, index, (Throwable) value);
    }
}
