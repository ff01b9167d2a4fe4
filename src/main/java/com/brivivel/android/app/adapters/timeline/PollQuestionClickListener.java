/*
 * Click listener bound to one quick poll entry; a click passes that entry and the clicked view to
 * the poll holder's selectOption.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;


final class PollQuestionClickListener implements View.OnClickListener {
    private final PollQuestionTimeLineViewHolder holder;
    private final QuickPollEntry entry;

    private PollQuestionClickListener(PollQuestionTimeLineViewHolder holder, QuickPollEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    public static View.OnClickListener create(PollQuestionTimeLineViewHolder holder, QuickPollEntry entry) {
        return new PollQuestionClickListener(holder, entry);
    }

    @Override
    public void onClick(View view) {
        // No option index is stored here; the only per-click data selectOption receives is the
        // view.
        holder.selectOption(entry, view);
    }
}
