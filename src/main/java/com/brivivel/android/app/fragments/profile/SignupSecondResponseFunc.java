/*
 * Maps a LoginResponse to a Boolean by calling LoginFragment.isRegistration, the same static test
 * LoginSecondResponseFunc uses; a Boolean result fits a filter-style RxJava step.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

final class SignupSecondResponseFunc implements Func1<LoginResponse, Boolean> {
    /**
     * The class is stateless, so one instance is shared.
     */
    private static final SignupSecondResponseFunc INSTANCE = new SignupSecondResponseFunc();

    private SignupSecondResponseFunc() {}

    public static Func1<LoginResponse, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(LoginResponse response) {
        return LoginFragment.isRegistration(response);
    }
}
