/*
 * The OnSubscribe bound to one View. Each subscription passes its Subscriber and that view to
 * RxUtils.subscribeToLayoutPasses.
 */
package com.brivivel.android.app.utils.rx;

import android.view.View;

final class ViewVisibilityAction implements rx.Observable.OnSubscribe {
    private final View view;

    private ViewVisibilityAction(View view) {
        this.view = view;
    }

    public static rx.Observable.OnSubscribe create(View view) {
        return new ViewVisibilityAction(view);
    }

    /**
     * Runs once per subscriber; the untyped argument must be an rx.Subscriber.
     */
    @Override
    public void call(Object subscriber) {
        RxUtils.subscribeToLayoutPasses(view, (rx.Subscriber) subscriber);
    }
}
