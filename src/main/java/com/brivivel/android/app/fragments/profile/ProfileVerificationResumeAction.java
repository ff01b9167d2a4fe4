/*
 * Forwards each emitted Boolean, named verified, to ProfileVerificationFragment.onResumeVerified
 * through an Action1 bound to the fragment given at creation.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class ProfileVerificationResumeAction implements Action1<Boolean> {

    private final ProfileVerificationFragment fragment;

    private ProfileVerificationResumeAction(ProfileVerificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call creates a separate instance.
     */
    public static Action1<Boolean> create(ProfileVerificationFragment fragment) {
        return new ProfileVerificationResumeAction(fragment);
    }

    @Override
    public void call(Boolean verified) {
        fragment.onResumeVerified(verified);
    }
}
