/*
 * Remembers the email a reset was requested for. When the stream emits a String result, it passes
 * both to ResetPasswordStep1Fragment.onResetCodeSent.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class ResetPasswordRequestCodeAction implements Action1<String> {
    private final ResetPasswordStep1Fragment fragment;
    private final String email;

    private ResetPasswordRequestCodeAction(ResetPasswordStep1Fragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    public static Action1<String> create(ResetPasswordStep1Fragment fragment, String email) {
        return new ResetPasswordRequestCodeAction(fragment, email);
    }

    @Override
    public void call(String result) {
        // The captured email comes first and the emitted result second.
        fragment.onResetCodeSent(email, result);
    }
}
