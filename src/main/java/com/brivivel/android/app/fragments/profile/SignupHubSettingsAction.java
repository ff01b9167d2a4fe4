/*
 * Passes each emitted HubSettings to SignupFragment.onSecurityApiHubSettings.
 * SignupHubSettingsLoadAction takes the same type but calls onHubSettingsUpdated instead.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

final class SignupHubSettingsAction implements Action1<HubSettings> {
    private final SignupFragment fragment;

    private SignupHubSettingsAction(SignupFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a new action on each call, bound to the given fragment.
     */
    public static Action1<HubSettings> create(SignupFragment fragment) {
        return new SignupHubSettingsAction(fragment);
    }

    @Override
    public void call(HubSettings settings) {
        fragment.onSecurityApiHubSettings(settings);
    }
}
