/*
 * Receives a loaded Bitmap and hands it to PhotoDetailsBinderCallback.setLoadedBitmap, together
 * with the image view and progress wheel captured at creation.
 */
package com.brivivel.android.app.fragments;

import android.graphics.Bitmap;

import com.brivivel.android.app.widget.ProgressWheel;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

final class PhotoBitmapLoadHandler implements rx.functions.Action1 {

    private final SubsamplingScaleImageView imageView;
    private final ProgressWheel wheel;

    private PhotoBitmapLoadHandler(final SubsamplingScaleImageView imageView,
                                   final ProgressWheel wheel) {
        this.imageView = imageView;
        this.wheel = wheel;
    }

    public static rx.functions.Action1 create(final SubsamplingScaleImageView imageView, final ProgressWheel wheel) {
        return new PhotoBitmapLoadHandler(imageView, wheel);
    }

    /**
     * The view and wheel are fixed per instance, so every bitmap this handler receives goes to
     * those same two views. Each image view therefore needs its own handler.
     */
    @Override
    public void call(final Object bitmap) {
        PhotoDetailsBinderCallback.setLoadedBitmap(imageView, wheel, (Bitmap) bitmap);
    }
}
