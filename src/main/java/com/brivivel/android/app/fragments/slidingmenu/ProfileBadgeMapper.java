package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.profile.Profile;

/**
 * Takes the same input as ProfileBadgeFilter but calls a different static method.
 */
final class ProfileBadgeMapper implements rx.functions.Func1 {
    private static final ProfileBadgeMapper INSTANCE = new ProfileBadgeMapper();

    private ProfileBadgeMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object profile) {
        // Input must be a Profile.
        return LeftMenuFragment.badgeOf((Profile) profile);
    }
}
