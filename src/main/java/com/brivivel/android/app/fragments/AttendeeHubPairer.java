/*
 * Combines two RxJava values into an android.util.Pair with the Attendee first and the HubSettings
 * second. The one stateless instance from getInstance can be reused by any combining stream.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;

final class AttendeeHubPairer implements rx.functions.Func2 {

    private static final AttendeeHubPairer INSTANCE = new AttendeeHubPairer();

    private AttendeeHubPairer() {}

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object attendee, final Object settings) {
        return Pair.create((Attendee) attendee, (HubSettings) settings);
    }
}
