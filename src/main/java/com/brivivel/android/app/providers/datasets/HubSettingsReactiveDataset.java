/*
 * Fetches the hub's settings object and caches the latest one through ReactiveDataset, so
 * getUpdates replays it to late subscribers.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SocialProvider;

import rx.Observable;

/**
 * The hub's settings (access code, forced login, social sign-in, registration).
 */
public class HubSettingsReactiveDataset extends ReactiveDataset<HubSettings> {

    private final SocialProvider socialProvider;

    public HubSettingsReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<HubSettings> fetch() {
        // There is no mapping: every value hubSettings emits is stored and passed on as it is.
        return socialProvider.hubSettings();
    }
}
