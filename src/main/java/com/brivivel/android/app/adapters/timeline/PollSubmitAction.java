/*
 * rx Action0 with no input that calls the poll holder's sendVote each time it runs, so the holder
 * must supply everything the vote needs.
 */
package com.brivivel.android.app.adapters.timeline;


final class PollSubmitAction implements rx.functions.Action0 {
    private final PollQuestionTimeLineViewHolder holder;

    private PollSubmitAction(PollQuestionTimeLineViewHolder holder) {
        this.holder = holder;
    }

    public static rx.functions.Action0 create(PollQuestionTimeLineViewHolder holder) {
        return new PollSubmitAction(holder);
    }

    @Override
    public void call() {
        holder.sendVote();
    }
}
