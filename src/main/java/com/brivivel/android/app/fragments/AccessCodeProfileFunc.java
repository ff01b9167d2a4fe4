/*
 * Wraps the HubSettings given at creation into an RxJava one-argument function. Each call casts
 * its input to Profile and returns whatever AccessCodeFragment.pairSettingsWithProfile makes of
 * those settings and that profile.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;


final class AccessCodeProfileFunc implements rx.functions.Func1 {
    private final HubSettings settings;

    private AccessCodeProfileFunc(HubSettings hubSettings) {
        this.settings = hubSettings;
    }

    public static rx.functions.Func1 create(HubSettings hubSettings) {
        return new AccessCodeProfileFunc(hubSettings);
    }

    @Override
    public Object call(Object profile) {
        // An input that is not a Profile throws ClassCastException at this cast. A null input
        // passes the cast as null.
        return AccessCodeFragment.pairSettingsWithProfile(this.settings, (Profile) profile);
    }
}
