/*
 * Deferred rx Func0 that asks the attached photo holder for its hidden status each time it is
 * called, not once when it is created.
 */
package com.brivivel.android.app.adapters.timeline;


final class AttachedPhotoBindCallable implements rx.functions.Func0 {
    private final AttachedPhotoViewHolder holder;

    private AttachedPhotoBindCallable(AttachedPhotoViewHolder holder) {
        this.holder = holder;
    }

    public static rx.functions.Func0 create(AttachedPhotoViewHolder holder) {
        return new AttachedPhotoBindCallable(holder);
    }

    @Override
    public Object call() {
        return holder.hiddenStatus();
    }
}
