/*
 * Passes any Throwable from an RxJava stream straight to SignupFragment.onAccessCodeError, giving
 * the fragment an Action1 it can use as an error callback.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class SignupAccessCodeErrorAction implements Action1<Throwable> {
    private final SignupFragment fragment;

    private SignupAccessCodeErrorAction(SignupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(SignupFragment fragment) {
        return new SignupAccessCodeErrorAction(fragment);
    }

    @Override
    public void call(Throwable error) {
        fragment.onAccessCodeError(error);
    }
}
