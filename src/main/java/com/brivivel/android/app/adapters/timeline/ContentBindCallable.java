package com.brivivel.android.app.adapters.timeline;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callable that defers the content holder's bind step until it is invoked.
 */
final class ContentBindCallable implements rx.c.d_2 {
    private final ContentViewHolder holder;

    private ContentBindCallable(ContentViewHolder holder) {
        this.holder = holder;
    }

    public static rx.c.d_2 create(ContentViewHolder holder) {
        return new ContentBindCallable(holder);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // Returns the holder's result without changing it.
        return holder._lambda$bindView$0();
    }
}
