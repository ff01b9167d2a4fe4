package com.brivivel.android.app.fragments;

import android.content.Context;


/**
 * Error handler that needs only a Context, so it keeps no fragment.
 */
final class ReplyEditErrorHandler implements rx.functions.Action1 {
    private final Context context;

    private ReplyEditErrorHandler(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return new ReplyEditErrorHandler(context);
    }

    @Override
    public void call(Object error) {
        // Passes the captured Context with the error to a static fragment method.
        PostDetailsFragment.onReportError(this.context, (Throwable) error);
    }
}
