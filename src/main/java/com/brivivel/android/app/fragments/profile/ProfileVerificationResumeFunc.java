package com.brivivel.android.app.fragments.profile;

import rx.functions.Func1;

/**
 * Maps each Long emitted while ProfileVerificationFragment is resumed to a Boolean decided by the
 * fragment.
 */
final class ProfileVerificationResumeFunc implements Func1<Long, Boolean> {

    private final ProfileVerificationFragment fragment;

    private ProfileVerificationResumeFunc(ProfileVerificationFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<Long, Boolean> create(ProfileVerificationFragment fragment) {
        return new ProfileVerificationResumeFunc(fragment);
    }

    @Override
    public Boolean call(Long value) {
        return fragment._lambda$onResume$0(value);
    }
}
