package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.profile.Profile;

/**
 * Stateless mapper, so the single static instance can be reused across streams.
 */
final class ProfileMapper implements rx.functions.Func1 {
    private static final ProfileMapper INSTANCE = new ProfileMapper();

    private ProfileMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object profile) {
        // Input must be a Profile; the result type is whatever the static fragment method returns.
        return LeftMenuFragment.isLoggedIn((Profile) profile);
    }
}
