/*
 * Stateless RxJava error callback that passes each Throwable to the static
 * PostDetailsFragment.logReplyError. getInstance returns the same shared instance on every call.
 */
package com.brivivel.android.app.fragments;


final class ReplyErrorHandler implements rx.functions.Action1 {
    private static final ReplyErrorHandler INSTANCE = new ReplyErrorHandler();

    private ReplyErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.logReplyError((Throwable) error);
    }
}
