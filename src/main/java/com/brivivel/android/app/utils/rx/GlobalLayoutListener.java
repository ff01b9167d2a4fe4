/*
 * Turns a view's global layout callbacks into calls on an rx Subscriber. Each layout pass of the
 * view tree hands the subscriber and view, both fixed at creation, to RxUtils.emitVisibility.
 */
package com.brivivel.android.app.utils.rx;

import android.view.View;
import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final rx.Subscriber subscriber;
    private final View view;

    private GlobalLayoutListener(rx.Subscriber subscriber, View view) {
        this.subscriber = subscriber;
        this.view = view;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(rx.Subscriber subscriber,
                                                                 View view) {
        return new GlobalLayoutListener(subscriber, view);
    }

    /**
     * Runs on every global layout pass, so RxUtils.emitVisibility is called once per pass.
     */
    @Override
    public void onGlobalLayout() {
        RxUtils.emitVisibility(subscriber, view);
    }
}
