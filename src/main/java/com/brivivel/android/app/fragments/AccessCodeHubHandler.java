/*
 * Adapts an RxJava one-argument function to AccessCodeFragment: each incoming value is cast to
 * HubSettings and handed to the fragment's updateProfile, and whatever that returns becomes the
 * function's result.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.requestademo.HubSettings;

final class AccessCodeHubHandler implements rx.functions.Func1 {
    private final AccessCodeFragment fragment;

    private AccessCodeHubHandler(
            final AccessCodeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(final AccessCodeFragment fragment) {
        return new AccessCodeHubHandler(fragment);
    }

    @Override
    public Object call(final Object hubSettings) {
        return fragment.updateProfile((HubSettings) hubSettings);
    }
}
