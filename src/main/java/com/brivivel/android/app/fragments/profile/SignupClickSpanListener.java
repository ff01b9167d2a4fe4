/*
 * Links a Utils.ClickSpan click to SignupFragment.openPrivacyPolicy, so tapping that span runs the
 * fragment's handler.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.utils.Utils;

final class SignupClickSpanListener implements Utils.ClickSpan.OnClickListener {
    private final SignupFragment fragment;

    private SignupClickSpanListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a new listener on each call, bound to the given fragment.
     */
    public static Utils.ClickSpan.OnClickListener create(SignupFragment fragment) {
        return new SignupClickSpanListener(fragment);
    }

    @Override
    public void onClick() {
        fragment.openPrivacyPolicy();
    }
}
