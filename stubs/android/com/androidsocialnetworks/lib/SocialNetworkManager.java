/*
 * Stand-in for the social sign-in library (com.androidsocialnetworks), which no registry serves.
 * It holds only the members the app calls, keeps no networks and never signs anybody in: a
 * registered listener is told at once that initialization is complete.
 */
package com.androidsocialnetworks.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SocialNetworkManager {

    public interface OnInitializationCompleteListener {
        void onSocialNetworkManagerInitialized();
    }

    /** Told how a sign-in with a network ended. */
    public interface OnLoginCompleteListener {
        void onLoginSuccess(String network, String accessToken);

        void onError(String network, String errorMessage);
    }

    private OnInitializationCompleteListener listener;
    private Fragment fragment;

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (listener != null) {
            listener.onSocialNetworkManagerInitialized();
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Signs in with the network; it holds none here, so the listener is told of an error. */
    public void requestLogin(String network, OnLoginCompleteListener listener) {
        listener.onError(network, "Sign-in with " + network + " is not available");
    }

    public void onDestroy() {
        listener = null;
        fragment = null;
    }
}
