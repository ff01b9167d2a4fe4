/*
 * Fetches the user's personal schedule response whole and caches the latest one for getUpdates
 * subscribers through ReactiveDataset.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.features.guide.PersonalSchedulesResponse;
import com.brivivel.android.app.providers.SocialProvider;

import rx.Observable;

/**
 * The user's personal schedule in the current event.
 */
public class PersonalSchedulesDataset extends ReactiveDataset<PersonalSchedulesResponse> {

    private final SocialProvider socialProvider;

    public PersonalSchedulesDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<PersonalSchedulesResponse> fetch() {
        // The response is passed on unchanged, so callers must unpack its contents themselves.
        return socialProvider.personalizedSchedule();
    }
}
