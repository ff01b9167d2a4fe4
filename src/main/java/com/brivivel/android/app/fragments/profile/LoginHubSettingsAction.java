/*
 * Passes each HubSettings value emitted by an RxJava stream to LoginFragment.onHubSettingsUpdated,
 * using the fragment reference kept from creation.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

final class LoginHubSettingsAction implements Action1<HubSettings> {
    private final LoginFragment fragment;

    private LoginHubSettingsAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call yields a new instance bound to the given fragment.
     */
    public static Action1<HubSettings> create(LoginFragment fragment) {
        return new LoginHubSettingsAction(fragment);
    }

    @Override
    public void call(HubSettings settings) {
        fragment.onHubSettingsUpdated(settings);
    }
}
