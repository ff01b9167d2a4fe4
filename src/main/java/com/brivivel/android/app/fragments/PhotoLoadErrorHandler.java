/*
 * Error callback for a photo load. It keeps the binder callback, progress wheel, retry button and
 * retry container from creation, and on each error hands them with the Throwable to the binder's
 * showRetry.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.widget.ProgressWheel;

final class PhotoLoadErrorHandler implements rx.functions.Action1 {

    /**
     * Each instance is tied to one binder and one set of views. A handler created for one page
     * must not be reused for another, or showRetry would receive the first page's views.
     */
    private final PhotoDetailsBinderCallback binder;
    private final ProgressWheel wheel;
    private final View retryButton;
    private final View retryContainer;

    private PhotoLoadErrorHandler(final PhotoDetailsBinderCallback binder,
                                  final ProgressWheel wheel,
                                  final View retryButton,
                                  final View retryContainer) {
        this.binder = binder;
        this.wheel = wheel;
        this.retryButton = retryButton;
        this.retryContainer = retryContainer;
    }

    public static rx.functions.Action1 create(final PhotoDetailsBinderCallback binder, final ProgressWheel wheel,
                                  final View retryButton, final View retryContainer) {
        return new PhotoLoadErrorHandler(binder, wheel, retryButton, retryContainer);
    }

    @Override
    public void call(final Object e) {
        // Wheel, retry button and container go in this exact order with the error, which must be a
        // Throwable.
        binder.showRetry(wheel, retryButton, retryContainer, (Throwable) e);
    }
}
