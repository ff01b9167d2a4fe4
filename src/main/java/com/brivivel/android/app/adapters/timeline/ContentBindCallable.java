package com.brivivel.android.app.adapters.timeline;


/**
 * Callable that defers the content holder's bind step until it is invoked.
 */
final class ContentBindCallable implements rx.functions.Func0 {
    private final ContentViewHolder holder;

    private ContentBindCallable(ContentViewHolder holder) {
        this.holder = holder;
    }

    public static rx.functions.Func0 create(ContentViewHolder holder) {
        return new ContentBindCallable(holder);
    }

    @Override
    public Object call() {
        // Returns the holder's result without changing it.
        return holder._lambda$bindView$0();
    }
}
