package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callback that receives a fragment and passes it to the login holder's click handler.
 */
final class LoginFragmentAction implements rx.c.b_2 {
    private final TimelineLoginViewHolder holder;

    private LoginFragmentAction(TimelineLoginViewHolder holder) {
        this.holder = holder;
    }

    public static rx.c.b_2 create(TimelineLoginViewHolder holder) {
        return new LoginFragmentAction(holder);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object f) {
        // The emitted value must be a BaseAppFragment or the cast throws.
        holder._lambda$onClick$0((BaseAppFragment) f);
    }
}
