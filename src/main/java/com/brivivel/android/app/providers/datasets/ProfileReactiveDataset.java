package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SocialProvider;

import rx.Observable;

/**
 * The profile the device is logged into; null when there is none.
 */
public class ProfileReactiveDataset extends ReactiveDataset<Profile> {

    private final SocialProvider socialProvider;

    public ProfileReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<Profile> fetch() {
        // RxJava 1 passes null items through, so a null profile reaches getUpdates subscribers as
        // null.
        return socialProvider.myProfile();
    }
}
