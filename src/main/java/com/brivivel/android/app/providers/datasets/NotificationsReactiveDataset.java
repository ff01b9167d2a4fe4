/*
 * Fetches the user's notifications and caches the list for getUpdates subscribers through
 * ReactiveDataset.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.List;

import rx.Observable;

/**
 * The user's notifications, newest first.
 */
public class NotificationsReactiveDataset extends ReactiveDataset<List<Notification>> {

    private final SocialProvider socialProvider;

    public NotificationsReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<List<Notification>> fetch() {
        // Only the items are kept, in the hub's order. A response without items emits and caches
        // null rather than an empty list.
        return socialProvider.notifyFetch(null).map(response -> response.items);
    }
}
