/*
 * Wraps AddEmailFragment.onProfileConnectError as an RxJava Action1 for the error side of a
 * subscription, passing each Throwable unchanged to the fragment it holds.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

/**
 * Error callback of connecting an e-mail; forwards the failure to AddEmailFragment.
 */
final class AddEmailErrorAction implements Action1<Throwable> {
    private final AddEmailFragment fragment;

    private AddEmailErrorAction(AddEmailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(AddEmailFragment fragment) {
        return new AddEmailErrorAction(fragment);
    }

    @Override
    public void call(Throwable error) {
        fragment.onProfileConnectError(error);
    }
}
