/*
 * Forwards every editor action from a TextView, with its view, action id and key event, to
 * SignupFragment.onEditorAction.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.KeyEvent;
import android.widget.TextView;

final class SignupEditorActionListener implements TextView.OnEditorActionListener {
    private final SignupFragment fragment;

    private SignupEditorActionListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    public static TextView.OnEditorActionListener create(SignupFragment fragment) {
        return new SignupEditorActionListener(fragment);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's boolean is returned as is, so the fragment decides whether the action is
        // treated as handled.
        return fragment.onEditorAction(v, actionId, event);
    }
}
