/*
 * Stateless RxJava error callback that passes each Throwable to the static
 * PostDetailsFragment.logReplyEditError. getInstance returns the same shared instance on every
 * call.
 */
package com.brivivel.android.app.fragments;


final class CommentErrorHandler implements rx.functions.Action1 {
    private static final CommentErrorHandler INSTANCE = new CommentErrorHandler();

    private CommentErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.logReplyEditError((Throwable) error);
    }
}
