/*
 * The OnSubscribe for an Observable over one SharedPreferences instance. Each subscription hands
 * its Subscriber to RxUtils.subscribeToChanges for those preferences.
 */
package com.brivivel.android.app.utils.rx;

import android.content.SharedPreferences;

final class SharedPreferencesChangesAction implements rx.Observable.OnSubscribe {

    private final SharedPreferences preferences;

    private SharedPreferencesChangesAction(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static rx.Observable.OnSubscribe create(SharedPreferences preferences) {
        return new SharedPreferencesChangesAction(preferences);
    }

    /**
     * Runs once per subscription; the untyped parameter is cast to rx.Subscriber.
     */
    @Override
    public void call(Object subscriber) {
        RxUtils.subscribeToChanges(preferences, (rx.Subscriber) subscriber);
    }
}
