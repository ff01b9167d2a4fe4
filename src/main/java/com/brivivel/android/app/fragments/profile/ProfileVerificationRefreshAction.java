/*
 * Action0 that calls ProfileVerificationFragment.hideProgress when run; it makes the same call as
 * ProfileVerificationRetryAction.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action0;

final class ProfileVerificationRefreshAction implements Action0 {

    private final ProfileVerificationFragment fragment;

    private ProfileVerificationRefreshAction(ProfileVerificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a new action on each call, tied to the given fragment.
     */
    public static Action0 create(ProfileVerificationFragment fragment) {
        return new ProfileVerificationRefreshAction(fragment);
    }

    @Override
    public void call() {
        fragment.hideProgress();
    }
}
