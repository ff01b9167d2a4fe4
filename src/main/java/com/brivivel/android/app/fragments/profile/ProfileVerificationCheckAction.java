/*
 * Hands each Boolean emitted by an RxJava stream to ProfileVerificationFragment.onCheckVerified,
 * holding the fragment reference passed to create.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class ProfileVerificationCheckAction implements Action1<Boolean> {

    private final ProfileVerificationFragment fragment;

    private ProfileVerificationCheckAction(ProfileVerificationFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Boolean> create(ProfileVerificationFragment fragment) {
        return new ProfileVerificationCheckAction(fragment);
    }


    @Override
    public void call(Boolean success) {
        // The value is passed on as a Boolean object, so any null handling belongs to
        // onCheckVerified.
        fragment.onCheckVerified(success);
    }
}
