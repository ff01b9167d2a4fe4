/*
 * Bridges SharedPreferences change callbacks to an rx Subscriber. Each change notification hands
 * the subscriber, the preferences that changed and the key to RxUtils.emitChangedKey.
 */
package com.brivivel.android.app.utils.rx;

import android.content.SharedPreferences;

final class SharedPreferencesChangeListener implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private final rx.Subscriber subscriber;

    private SharedPreferencesChangeListener(rx.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static SharedPreferences.OnSharedPreferenceChangeListener create(rx.Subscriber subscriber) {
        return new SharedPreferencesChangeListener(subscriber);
    }

    /**
     * Called once per change notification; the key is forwarded exactly as received.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        RxUtils.emitChangedKey(subscriber, sharedPreferences, key);
    }
}
