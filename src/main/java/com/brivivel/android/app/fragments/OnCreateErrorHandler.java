/*
 * Stateless RxJava error callback that passes each Throwable to the static
 * PostDetailsFragment.logBriefcaseError. getInstance returns the same shared instance on every
 * call.
 */
package com.brivivel.android.app.fragments;


final class OnCreateErrorHandler implements rx.functions.Action1 {
    private static final OnCreateErrorHandler INSTANCE = new OnCreateErrorHandler();

    private OnCreateErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        PostDetailsFragment.logBriefcaseError((Throwable) error);
    }
}
