package com.brivivel.android.app.adapters.timeline;


/**
 * Callable that reads the content holder's hidden status when it is invoked.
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
        return holder.hiddenStatus();
    }
}
