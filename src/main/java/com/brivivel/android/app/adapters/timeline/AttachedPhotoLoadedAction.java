/*
 * rx success callback that tells the attached photo holder its image load has finished.
 */
package com.brivivel.android.app.adapters.timeline;


final class AttachedPhotoLoadedAction implements rx.functions.Action1 {
    private final AttachedPhotoViewHolder holder;

    private AttachedPhotoLoadedAction(AttachedPhotoViewHolder holder) {
        this.holder = holder;
    }

    public static rx.functions.Action1 create(AttachedPhotoViewHolder holder) {
        return new AttachedPhotoLoadedAction(holder);
    }

    @Override
    public void call(Object value) {
        // Casting to Void lets only null through; any other object throws ClassCastException, so
        // the value carries no data.
        holder.onImageLoaded((Void) value);
    }
}
