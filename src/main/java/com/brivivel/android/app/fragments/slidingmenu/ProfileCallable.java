package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.profile.Profile;

/**
 * Deferred call over one captured Profile; the work runs only when call() is invoked.
 */
final class ProfileCallable implements rx.functions.Func0 {
    private final Profile profile;

    private ProfileCallable(Profile profile) {
        this.profile = profile;
    }

    public static rx.functions.Func0 create(Profile profile) {
        return new ProfileCallable(profile);
    }

    @Override
    public Object call() {
        // Invoked each time call() runs, always with the same profile.
        return LeftMenuFragment.hasProfile(profile);
    }
}
