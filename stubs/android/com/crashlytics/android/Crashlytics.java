/*
 * Stand-in for Crashlytics (crash reporting), which no registry here serves. No report leaves
 * this machine: the user identifier that the app sets is only written to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
        Log.i("Crashlytics", "user identifier: " + identifier);
    }
}
