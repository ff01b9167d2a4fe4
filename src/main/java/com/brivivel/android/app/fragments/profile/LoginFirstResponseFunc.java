/*
 * Stateless Func1 that turns each LoginResponse into an Observable by delegating to the static
 * LoginFragment.checkVerified; because it returns an Observable, it fits an RxJava flatMap step.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

final class LoginFirstResponseFunc implements Func1<LoginResponse, Observable<LoginResponse>> {
    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    private static final LoginFirstResponseFunc INSTANCE = new LoginFirstResponseFunc();

    private LoginFirstResponseFunc() {}

    public static Func1<LoginResponse, Observable<LoginResponse>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<LoginResponse> call(LoginResponse response) {
        return LoginFragment.checkVerified(response);
    }
}
