/*
 * Adapts LoginFragment to TextView.OnEditorActionListener by forwarding every editor action, with
 * its view, action id and key event, to the fragment's own onEditorAction.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginFragment fragment;

    private LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static TextView.OnEditorActionListener create(LoginFragment fragment) {
        return new LoginEditorActionListener(fragment);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's boolean is returned unchanged, so the fragment decides whether the action
        // counts as handled.
        return fragment.onEditorAction(v, actionId, event);
    }
}
