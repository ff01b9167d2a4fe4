/*
 * Stateless Func1 that turns a Throwable into a Boolean through
 * ProfileVerificationFragment.toFalse; this matches the shape RxJava's onErrorReturn expects.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Func1;

final class ProfileVerificationErrorFunc implements Func1<Throwable, Boolean> {

    /**
     * Nothing is stored per use, so one instance is shared.
     */
    private static final ProfileVerificationErrorFunc INSTANCE =
            new ProfileVerificationErrorFunc();

    private ProfileVerificationErrorFunc() {}

    public static Func1<Throwable, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Throwable throwable) {
        return ProfileVerificationFragment.toFalse(throwable);
    }

}
