/*
 * Forwards each emitted Profile to the held TimeLineFragment's onProfile; a value of another type
 * throws ClassCastException inside call, before the fragment is reached.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;


final class TimeLineProfileAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineProfileAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineProfileAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onProfile((Profile) value);
    }
}
