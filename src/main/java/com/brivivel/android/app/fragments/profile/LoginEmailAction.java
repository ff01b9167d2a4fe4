/*
 * Carries the email and password a login started with. When the RxJava stream emits an access
 * token string, it hands all three to LoginFragment.onAccessCodeValid.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class LoginEmailAction implements Action1<String> {
    private final LoginFragment fragment;
    private final String email;
    private final String password;

    private LoginEmailAction(LoginFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    public static Action1<String> create(LoginFragment fragment, String email, String password) {
        return new LoginEmailAction(fragment, email, password);
    }

    @Override
    public void call(String accessToken) {
        // The order is email, then password, then the emitted token.
        fragment.onAccessCodeValid(email, password, accessToken);
    }
}
