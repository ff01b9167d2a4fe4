/*
 * Carries everything PhotoPagerAdapter.bindDetails needs apart from the photo: a hidden layout, a
 * CompositeSubscription, a progress wheel, a retry button and container, and the image view. When
 * a TimelineDetails arrives, it forwards those six values to bindDetails in constructor order and
 * adds the photo last.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.widget.ProgressWheel;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

final class PhotoDetailsBindHandler implements rx.functions.Action1 {
    private final PhotoDetailsFragment.PhotoPagerAdapter binder;
    private final View hiddenLayout;
    /**
     * A CompositeSubscription handed on to bindDetails; this handler only passes it along and
     * never adds to or unsubscribes it itself.
     */
    private final rx.subscriptions.CompositeSubscription subject;
    private final ProgressWheel wheel;
    private final View retryButton;
    private final View retryContainer;
    private final SubsamplingScaleImageView imageView;

    private PhotoDetailsBindHandler(
      final PhotoDetailsFragment.PhotoPagerAdapter binder,
      final View hiddenLayout,
      final rx.subscriptions.CompositeSubscription subject,
      final ProgressWheel wheel,
      final View retryButton,
      final View retryContainer,
      final SubsamplingScaleImageView imageView) {
        this.binder = binder;
        this.hiddenLayout = hiddenLayout;
        this.subject = subject;
        this.wheel = wheel;
        this.retryButton = retryButton;
        this.retryContainer = retryContainer;
        this.imageView = imageView;
    }

    public static rx.functions.Action1 create(
      final PhotoDetailsFragment.PhotoPagerAdapter binder,
      final View hiddenLayout,
      final rx.subscriptions.CompositeSubscription subject,
      final ProgressWheel wheel,
      final View retryButton,
      final View retryContainer,
      final SubsamplingScaleImageView imageView) {
        return new PhotoDetailsBindHandler(binder, hiddenLayout, subject, wheel, retryButton, retryContainer, imageView);
    }

    @Override
    public void call(final Object photo) {
        // The argument order must match bindDetails' parameters. Several arguments share the View
        // type, so swapping retryButton and retryContainer would still compile but would hand the
        // views to the wrong parameters.
        binder.bindDetails(hiddenLayout, subject, wheel, retryButton, retryContainer, imageView, (TimelineDetails) photo);
    }
}
