package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

/**
 * Keeps the hub session id, the registered device id and the access token of the app in its
 * shared preferences.
 */
public class PersistenceManager {

    /**
     * These strings are the stored key names. Renaming one loses the saved value for existing
     * installs.
     */
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private final SharedPreferences preferences;

    public PersistenceManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getSessionId() {
        // Null until a session id has been saved.
        return preferences.getString(KEY_SESSION_ID, null);
    }

    public void saveSessionId(String sessionId) {
        // apply writes to disk in the background. A getter called right after already sees the new
        // value.
        preferences.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    /**
     * Null until the device has been registered with the hub.
     */
    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public void saveDeviceId(String deviceId) {
        preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getAccessToken() {
        // Null until a token has been saved.
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void saveAccessToken(String accessToken) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }
}
