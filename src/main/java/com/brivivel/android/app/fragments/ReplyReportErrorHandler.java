/*
 * RxJava error callback that passes each Throwable to the static
 * PostDetailsFragment.onReportError, together with the Context captured at creation. It holds no
 * fragment reference.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;


final class ReplyReportErrorHandler implements rx.functions.Action1 {
    private final Context context;

    private ReplyReportErrorHandler(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return new ReplyReportErrorHandler(context);
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.onReportError(this.context, (Throwable) error);
    }
}
