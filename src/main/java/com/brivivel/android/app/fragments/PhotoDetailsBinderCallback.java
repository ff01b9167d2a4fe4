/*
 * A reusable Action0 that loads one photo page's image into a SubsamplingScaleImageView and
 * manages the spinner and retry views around it. call() makes retry unavailable, resets and shows
 * the progress wheel, then subscribes to RxUtils' bitmap load with success and error handlers. It
 * adds that subscription to the shared CompositeSubscription so the owner can cancel it.
 * setLoadedBitmap and showRetry hold the view changes for the two outcomes, and onRetryClicked
 * runs call() again with the same Uri and views.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressWheel;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a photo page's image (PhotoDetailsFragment's page binding); the same action runs the first
 * load and every retry, and each run resets the spinner and retry views before loading.
 */
class PhotoDetailsBinderCallback implements Action0 {

    private final Context context;
    private final Uri contentUri;
    /**
     * Owned by the caller; each call adds one more load subscription to it.
     */
    private final CompositeSubscription bindingSubject;
    private final ProgressWheel progressWheel;
    private final View retryButton;
    private final View retryContainer;
    private final SubsamplingScaleImageView imageView;

    PhotoDetailsBinderCallback(Context context, Uri contentUri, CompositeSubscription bindingSubject,
                               ProgressWheel progressWheel, View retryButton, View retryContainer,
                               SubsamplingScaleImageView imageView) {
        this.context = context;
        this.contentUri = contentUri;
        this.bindingSubject = bindingSubject;
        this.progressWheel = progressWheel;
        this.retryButton = retryButton;
        this.retryContainer = retryContainer;
        this.imageView = imageView;
    }

    @Override
    public void call() {

        // The container stops taking taps while a load runs. showRetry makes it clickable again,
        // because setOnClickListener sets a view clickable.
        retryContainer.setClickable(false);
        retryButton.setVisibility(View.GONE);
        progressWheel.resetProgress();
        progressWheel.setVisibility(View.VISIBLE);

        bindingSubject.add(
                RxUtils.loadImageBitmapObservable(context, contentUri)
                        .subscribe(
                                PhotoBitmapLoadHandler.create(imageView, progressWheel),
                                PhotoLoadErrorHandler.create(this, progressWheel, retryButton, retryContainer)
                        )
        );
    }

    /**
     * Static, so it acts only on the views passed in, not on this instance's fields.
     */
    static void setLoadedBitmap(SubsamplingScaleImageView imageView, ProgressWheel progressWheel, Bitmap bitmap) {
        imageView.setImage(ImageSource.bitmap(bitmap));
        progressWheel.setVisibility(View.GONE);
    }

    void showRetry(ProgressWheel progressWheel, View retryButton, View retryContainer, Throwable throwable) {
        progressWheel.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        // The listener wraps this same callback, so a tap reruns call() with the original Uri.
        retryContainer.setOnClickListener(PhotoRetryClickListener.create(this));
    }

    /**
     * The clicked view is not used; the retry depends only on state this instance already holds.
     */
    void onRetryClicked(final View view) {
        this.call();
    }
}
