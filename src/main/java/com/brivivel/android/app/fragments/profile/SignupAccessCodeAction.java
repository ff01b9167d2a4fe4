/*
 * Keeps the email and password entered for signup. When an access token String is emitted, it runs
 * SignupFragment.signup with those two captured values.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class SignupAccessCodeAction implements Action1<String> {
    private final SignupFragment fragment;
    private final String email;
    private final String password;

    private SignupAccessCodeAction(SignupFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    /**
     * The values are fixed when create runs, because the fields are final and Strings cannot
     * change, so later edits to the form do not change what this action sends.
     */
    public static Action1<String> create(SignupFragment fragment, String email, String password) {
        return new SignupAccessCodeAction(fragment, email, password);
    }

    @Override
    public void call(String accessToken) {
        // The captured values come first, then the emitted access token.
        fragment.signup(email, password);
    }
}
