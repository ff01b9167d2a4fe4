package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless second mapping step of the login chain, shared as a singleton.
 */
final class LoginSecondResponseFunc implements Func1<LoginResponse, Observable<LoginResponse>> {
    private static final LoginSecondResponseFunc INSTANCE = new LoginSecondResponseFunc();

    private LoginSecondResponseFunc() {}

    public static Func1<LoginResponse, Observable<LoginResponse>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<LoginResponse> call(LoginResponse lr) {
        // Static call, so no fragment reference is captured.
        return LoginFragment._lambda$login$5(lr);
    }
}
