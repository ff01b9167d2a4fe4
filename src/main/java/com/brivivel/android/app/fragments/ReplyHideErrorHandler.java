/*
 * RxJava error callback that passes each Throwable to the static PostDetailsFragment.onHideError,
 * together with the Context captured at creation. It holds no fragment reference.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;


final class ReplyHideErrorHandler implements rx.functions.Action1 {
    private final Context context;

    private ReplyHideErrorHandler(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return new ReplyHideErrorHandler(context);
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.onHideError(this.context, (Throwable) error);
    }
}
