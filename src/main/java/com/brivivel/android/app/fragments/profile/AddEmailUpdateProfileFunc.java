/*
 * Wraps AddEmailFragment.updateProfile as an RxJava Func1 from an e-mail string to an Observable
 * of Profile, suited to flatMap. Each incoming e-mail starts the fragment's profile update, and
 * that update's emissions continue the chain.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.Profile;

import rx.Observable;
import rx.functions.Func1;

/**
 * After the connect call, refreshes the profile (the flatMap step of AddEmailFragment).
 */
final class AddEmailUpdateProfileFunc implements Func1<String, Observable<Profile>> {
    private final AddEmailFragment fragment;

    private AddEmailUpdateProfileFunc(AddEmailFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<String, Observable<Profile>> create(AddEmailFragment fragment) {
        return new AddEmailUpdateProfileFunc(fragment);
    }

    @Override
    public Observable<Profile> call(String email) {
        return fragment.updateProfile(email);
    }
}
