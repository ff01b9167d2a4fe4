/*
 * Action0 that runs ProfileVerificationFragment.hideProgress on the fragment given at creation;
 * ProfileVerificationRefreshAction makes the same call.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action0;

final class ProfileVerificationRetryAction implements Action0 {

    private final ProfileVerificationFragment fragment;

    private ProfileVerificationRetryAction(ProfileVerificationFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(ProfileVerificationFragment fragment) {
        return new ProfileVerificationRetryAction(fragment);
    }

    @Override
    public void call() {
        // It takes no arguments, so it can be used anywhere an RxJava Action0 is accepted.
        fragment.hideProgress();
    }
}
