/*
 * Sends each HubSettings value an RxJava stream emits to SignupFragment.onHubSettingsUpdated,
 * using the fragment reference captured when create ran.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

final class SignupHubSettingsLoadAction implements Action1<HubSettings> {
    private final SignupFragment fragment;

    private SignupHubSettingsLoadAction(SignupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<HubSettings> create(SignupFragment fragment) {
        return new SignupHubSettingsLoadAction(fragment);
    }

    @Override
    public void call(HubSettings settings) {
        // The settings object is passed on unchanged.
        fragment.onHubSettingsUpdated(settings);
    }
}
