package com.brivivel.android.app.adapters.timeline;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * No-argument action that triggers the poll holder's submit step when the action is run.
 */
final class PollSubmitAction implements rx.c.a_2 {
    private final PollQuestionTimeLineViewHolder holder;

    private PollSubmitAction(PollQuestionTimeLineViewHolder holder) {
        this.holder = holder;
    }

    public static rx.c.a_2 create(PollQuestionTimeLineViewHolder holder) {
        return new PollSubmitAction(holder);
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        // Carries no state of its own; every call acts on the captured holder.
        holder._lambda$submit$3();
    }
}
