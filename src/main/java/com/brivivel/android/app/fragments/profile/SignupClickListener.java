/*
 * Runs SignupFragment.updateAccessCodeIfNeedAndSignup on each click of the view it is attached to;
 * the clicked view itself is ignored.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;

final class SignupClickListener implements View.OnClickListener {
    private final SignupFragment fragment;

    private SignupClickListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SignupFragment fragment) {
        return new SignupClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.updateAccessCodeIfNeedAndSignup();
    }
}
