package com.brivivel.android.app.adapters.timeline;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callable that defers the attached post holder's bind step until the callable is invoked.
 */
final class AttachedPostBindCallable implements rx.c.d_2 {
    private final AttachedPostViewHolder holder;

    private AttachedPostBindCallable(AttachedPostViewHolder holder) {
        this.holder = holder;
    }

    public static rx.c.d_2 create(AttachedPostViewHolder holder) {
        return new AttachedPostBindCallable(holder);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // The result is returned untyped to the consumer of this callable.
        return holder._lambda$bindView$1();
    }
}
