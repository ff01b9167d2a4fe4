package com.brivivel.android.app.utils.rx;

import android.content.SharedPreferences;

/**
 * Subscribe action that forwards each new subscriber, together with the captured preferences, to
 * the preference-change stream in RxUtils.
 */
final class SharedPreferencesChangesAction implements rx.e_2.a_2 {

    private final SharedPreferences preferences;

    private SharedPreferencesChangesAction(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static rx.e_2.a_2 create(SharedPreferences preferences) {
        return new SharedPreferencesChangesAction(preferences);
    }

    @Override
    public void call(Object subscriber) {
        RxUtils._lambda$fromSharedPreferencesChanges$27(preferences, (rx.k) subscriber);
    }
}
