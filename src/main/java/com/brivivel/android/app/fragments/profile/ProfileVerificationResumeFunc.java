/*
 * Turns each emitted Long into an Observable of Booleans by passing it to
 * ProfileVerificationFragment.resumeCheck; because it returns an Observable, it can serve as a
 * flatMap-style step.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Func1;

final class ProfileVerificationResumeFunc implements Func1<Long, rx.Observable<Boolean>> {

    private final ProfileVerificationFragment fragment;

    private ProfileVerificationResumeFunc(ProfileVerificationFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<Long, rx.Observable<Boolean>> create(ProfileVerificationFragment fragment) {
        return new ProfileVerificationResumeFunc(fragment);
    }

    @Override
    public rx.Observable<Boolean> call(Long tick) {
        // The emitted value is handed over untouched.
        return fragment.resumeCheck(tick);
    }
}
