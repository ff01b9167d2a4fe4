/*
 * RxJava error callback that passes each Throwable to the static PostDetailsFragment.onLikeError,
 * together with the Context captured at creation. It keeps no reference to a fragment.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;


final class CommentLikeErrorHandler implements rx.functions.Action1 {
    private final Context context;

    private CommentLikeErrorHandler(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1 create(Context context) {
        return new CommentLikeErrorHandler(context);
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.onLikeError(this.context, (Throwable) error);
    }
}
