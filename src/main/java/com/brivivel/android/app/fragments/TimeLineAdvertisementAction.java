/*
 * Hands each Advertisement emitted to this rx Action1 to the held TimeLineFragment's onAdLoaded; a
 * non-Advertisement value throws ClassCastException and never reaches the fragment.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.Advertisement;


final class TimeLineAdvertisementAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineAdvertisementAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineAdvertisementAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onAdLoaded((Advertisement) value);
    }
}
