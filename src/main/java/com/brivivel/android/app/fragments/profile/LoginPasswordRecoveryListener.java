/*
 * Connects a Utils.ClickSpan click to LoginFragment.passwordRecovery, so tapping the span runs the
 * fragment's recovery handling.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.utils.Utils;

final class LoginPasswordRecoveryListener implements Utils.ClickSpan.OnClickListener {
    private final LoginFragment fragment;

    private LoginPasswordRecoveryListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The listener keeps a strong reference to the fragment it is given.
     */
    public static Utils.ClickSpan.OnClickListener create(LoginFragment fragment) {
        return new LoginPasswordRecoveryListener(fragment);
    }

    @Override
    public void onClick() {
        fragment.passwordRecovery();
    }
}
