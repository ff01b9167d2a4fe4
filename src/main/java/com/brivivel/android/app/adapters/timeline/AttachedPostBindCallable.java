package com.brivivel.android.app.adapters.timeline;


/**
 * Callable that defers the attached post holder's bind step until the callable is invoked.
 */
final class AttachedPostBindCallable implements rx.functions.Func0 {
    private final AttachedPostViewHolder holder;

    private AttachedPostBindCallable(AttachedPostViewHolder holder) {
        this.holder = holder;
    }

    public static rx.functions.Func0 create(AttachedPostViewHolder holder) {
        return new AttachedPostBindCallable(holder);
    }

    @Override
    public Object call() {
        // The result is returned untyped to the consumer of this callable.
        return holder._lambda$bindView$1();
    }
}
