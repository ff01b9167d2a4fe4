/*
 * Zips an attendee List and a HubSettings into an android.util.Pair, list first and settings
 * second. getInstance returns one shared stateless instance, and inputs of other types fail with
 * ClassCastException.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.List;

final class HubSettingsPairer implements rx.functions.Func2 {

    private static final HubSettingsPairer INSTANCE = new HubSettingsPairer();

    private HubSettingsPairer() {}

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object attendees, Object hubSettings) {
        return Pair.create((List) attendees, (HubSettings) hubSettings);
    }
}
