/*
 * rx success callback for a quick poll vote; the emitted String array goes to the poll holder's
 * onVoted, together with the entry and option index fixed at creation.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;


final class PollOptionSuccessAction implements rx.functions.Action1 {
    private final PollQuestionTimeLineViewHolder holder;
    private final QuickPollEntry entry;
    private final int index;

    private PollOptionSuccessAction(PollQuestionTimeLineViewHolder holder, QuickPollEntry entry, int index) {
        this.holder = holder;
        this.entry = entry;
        this.index = index;
    }

    public static rx.functions.Action1 create(PollQuestionTimeLineViewHolder holder, QuickPollEntry entry, int index) {
        return new PollOptionSuccessAction(holder, entry, index);
    }

    @Override
    public void call(Object value) {
        // The value must be a String[]; anything else throws ClassCastException, while null
        // reaches onVoted as null.
        holder.onVoted(entry, index, (String[]) value);
    }
}
