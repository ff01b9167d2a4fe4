/*
 * Routes an error from an RxJava stream, unchanged, to LoginFragment.onAccessCodeError, as an
 * Action1 that can be passed wherever an error callback is expected.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class LoginEmailErrorAction implements Action1<Throwable> {
    private final LoginFragment fragment;

    private LoginEmailErrorAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(LoginFragment fragment) {
        return new LoginEmailErrorAction(fragment);
    }

    @Override
    public void call(Throwable error) {
        fragment.onAccessCodeError(error);
    }
}
