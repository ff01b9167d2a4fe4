package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

/**
 * Carries two strings captured when the signup was started, so they are still available when the
 * access code arrives asynchronously.
 */
final class SignupAccessCodeAction implements Action1<String> {
    private final SignupFragment fragment;
    private final String first;
    private final String second;

    private SignupAccessCodeAction(SignupFragment fragment, String first, String second) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    public static Action1<String> create(SignupFragment fragment, String first, String second) {
        return new SignupAccessCodeAction(fragment, first, second);
    }

    @Override
    public void call(String previousAccessCode) {
        // The captured values come first, then the emitted previous access code.
        fragment.signup(first, second);
    }
}
