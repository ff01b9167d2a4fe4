/*
 * Stateless Func1 that turns a LoginResponse into an Observable through
 * LoginFragment.checkVerified. This is the same static helper LoginFirstResponseFunc calls, so
 * signup and login share that check.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

final class SignupFirstResponseFunc implements Func1<LoginResponse, Observable<LoginResponse>> {
    /**
     * Nothing is stored, so one instance is shared.
     */
    private static final SignupFirstResponseFunc INSTANCE = new SignupFirstResponseFunc();

    private SignupFirstResponseFunc() {}

    public static Func1<LoginResponse, Observable<LoginResponse>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<LoginResponse> call(LoginResponse response) {
        return LoginFragment.checkVerified(response);
    }
}
