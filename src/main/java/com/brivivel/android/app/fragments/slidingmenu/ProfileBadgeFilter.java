package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.profile.Profile;

/**
 * Stateless, so one shared instance serves every profile stream.
 */
final class ProfileBadgeFilter implements rx.functions.Func1 {
    /**
     * Raw Func1, so the argument type is not checked at compile time; a non-Profile fails only
     * when called.
     */
    private static final ProfileBadgeFilter INSTANCE = new ProfileBadgeFilter();

    private ProfileBadgeFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object profile) {
        // Input must be a Profile, or the cast throws.
        return LeftMenuFragment.hasBadge((Profile) profile);
    }
}
