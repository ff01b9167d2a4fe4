package com.brivivel.android.app.adapters.timeline;


/**
 * Callable that reads the attached post holder's hidden status when it is invoked.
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
        return holder.hiddenStatus();
    }
}
