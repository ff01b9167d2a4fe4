/*
 * An rx Action0 that stores a view and one layout listener instance and hands them to
 * RxUtils.removeLayoutListener when invoked.
 */
package com.brivivel.android.app.utils.rx;

import android.view.View;
import android.view.ViewTreeObserver;

final class RemoveLayoutListenerAction implements rx.functions.Action0 {

    private final View view;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;

    private RemoveLayoutListenerAction(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public static rx.functions.Action0 create(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        return new RemoveLayoutListenerAction(view, listener);
    }

    /**
     * Removal depends on the exact listener instance given at creation, so it must be the same
     * object that was registered on the view.
     */
    @Override
    public void call() {
        RxUtils.removeLayoutListener(view, listener);
    }
}
