/*
 * RxJava error callback that passes each Throwable to the static
 * PostDetailsFragment.onDeleteError, together with the Context captured at creation. It holds no
 * fragment reference.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;


final class BindButtonsErrorHandler implements rx.functions.Action1 {
    private final Context context;

    private BindButtonsErrorHandler(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return new BindButtonsErrorHandler(context);
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.onDeleteError(this.context, (Throwable) error);
    }
}
