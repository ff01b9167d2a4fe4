/*
 * Forwards each emitted HubSettings to LoginFragment.onSecurityApiHubSettings.
 * LoginHubSettingsAction takes the same type but calls onHubSettingsUpdated instead.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

final class LoginSecurityErrorAction implements Action1<HubSettings> {
    private final LoginFragment fragment;

    private LoginSecurityErrorAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a fresh action on each call, bound to the given fragment.
     */
    public static Action1<HubSettings> create(LoginFragment fragment) {
        return new LoginSecurityErrorAction(fragment);
    }

    @Override
    public void call(HubSettings settings) {
        fragment.onSecurityApiHubSettings(settings);
    }
}
