/*
 * Stateless Func1 that maps a LoginResponse to a Boolean through the static
 * LoginFragment.isRegistration; a Boolean result fits a filter-style RxJava step.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

final class LoginSecondResponseFunc implements Func1<LoginResponse, Boolean> {
    /**
     * The class holds no state, so a single instance is shared.
     */
    private static final LoginSecondResponseFunc INSTANCE = new LoginSecondResponseFunc();

    private LoginSecondResponseFunc() {}

    public static Func1<LoginResponse, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(LoginResponse response) {
        return LoginFragment.isRegistration(response);
    }
}
