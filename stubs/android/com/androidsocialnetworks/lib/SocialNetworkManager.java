/*
 * Stand-in for the social sign-in library (com.androidsocialnetworks), which no registry serves: a
 * plain sign-in service, with only the members the app calls. Signing in with a network succeeds
 * at once as this installation's user of that network (a random id, kept in the app's shared
 * preferences) and hands back an access token it makes, "network:user:nonce", from which the hub
 * takes the user. A registered listener is told at once that initialization is complete.
 */
package com.androidsocialnetworks.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.UUID;

public class SocialNetworkManager {

    public interface OnInitializationCompleteListener {
        void onSocialNetworkManagerInitialized();
    }

    /** Told how a sign-in with a network ended. */
    public interface OnLoginCompleteListener {
        void onLoginSuccess(String network, String accessToken);

        void onError(String network, String errorMessage);
    }

    private static final String PREFS = "com.androidsocialnetworks.lib";

    private OnInitializationCompleteListener listener;
    private SharedPreferences users;

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (listener != null) {
            listener.onSocialNetworkManagerInitialized();
        }
    }

    public void setFragment(Fragment fragment) {
        users = fragment.getContext().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Signs in with the network as this installation's user of it; the listener gets a new token. */
    public void requestLogin(String network, OnLoginCompleteListener listener) {
        String user = users.getString(network, null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            users.edit().putString(network, user).apply();
        }
        listener.onLoginSuccess(network, network + ":" + user + ":" + UUID.randomUUID());
    }

    public void onDestroy() {
        listener = null;
    }
}
