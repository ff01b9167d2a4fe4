/*
 * Maps each emitted Profile to a Boolean through the static
 * ProfileVerificationFragment.isVerified, so a stream of profiles becomes a stream of verification
 * flags.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Func1;

final class ProfileVerificationProfileFunc implements Func1<Profile, Boolean> {

    /**
     * The class is stateless, so there is a single instance.
     */
    private static final ProfileVerificationProfileFunc INSTANCE =
            new ProfileVerificationProfileFunc();

    private ProfileVerificationProfileFunc() {}

    public static Func1<Profile, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Profile profile) {
        return ProfileVerificationFragment.isVerified(profile);
    }

}
