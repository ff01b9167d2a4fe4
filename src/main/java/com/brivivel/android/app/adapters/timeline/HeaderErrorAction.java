package com.brivivel.android.app.adapters.timeline;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless error callback for the header stream, kept as a single shared instance.
 */
final class HeaderErrorAction implements rx.c.b_2 {

    private static final HeaderErrorAction INSTANCE = new HeaderErrorAction();

    private HeaderErrorAction() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Calls a static handler, so it works without any holder instance.
        TimeLineHeaderViewHolder._lambda$bindView$2((Throwable) value);
    }
}
