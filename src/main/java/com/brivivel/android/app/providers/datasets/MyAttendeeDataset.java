/*
 * Fetches the user's own attendee record and keeps the latest one for getUpdates subscribers
 * through ReactiveDataset.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.SocialProvider;

import rx.Observable;

/**
 * The user's attendee in the current event.
 */
public class MyAttendeeDataset extends ReactiveDataset<Attendee> {

    private final SocialProvider socialProvider;

    public MyAttendeeDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<Attendee> fetch() {
        // Each update call asks attendeeMe again. The cached value is not consulted first.
        return socialProvider.attendeeMe();
    }
}
