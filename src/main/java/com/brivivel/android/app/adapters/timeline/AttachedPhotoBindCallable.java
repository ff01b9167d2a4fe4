package com.brivivel.android.app.adapters.timeline;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callable that defers to the attached photo holder, so the holder's work runs only when the
 * callable is invoked.
 */
final class AttachedPhotoBindCallable implements rx.c.d_2 {
    private final AttachedPhotoViewHolder holder;

    private AttachedPhotoBindCallable(AttachedPhotoViewHolder holder) {
        this.holder = holder;
    }

    public static rx.c.d_2 create(AttachedPhotoViewHolder holder) {
        return new AttachedPhotoBindCallable(holder);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // The result is returned untyped and must match what the consumer of this callable
        // expects.
        return holder._lambda$bindView$0();
    }
}
