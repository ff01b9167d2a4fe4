/*
 * Wraps AddEmailFragment.onProfileConnected as an RxJava Action1, so a subscription can hand each
 * emitted Profile to the fragment. The action holds a strong reference to that fragment for as
 * long as it lives.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

/**
 * Closes AddEmailFragment once the profile is connected and refreshed.
 */
final class AddEmailConnectedAction implements Action1<Profile> {
    private final AddEmailFragment fragment;

    private AddEmailConnectedAction(AddEmailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Profile> create(AddEmailFragment fragment) {
        return new AddEmailConnectedAction(fragment);
    }

    @Override
    public void call(Profile profile) {
        fragment.onProfileConnected(profile);
    }
}
