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

    public void onDestroy() {
        listener = null;
        fragment = null;
    }
}
