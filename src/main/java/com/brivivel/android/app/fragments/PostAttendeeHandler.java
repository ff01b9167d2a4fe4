/*
 * Success callback that casts each emitted value to Attendee and hands it to the bound
 * PostDetailsFragment's onAttendeeLoaded. A value of another type fails at the cast with
 * ClassCastException.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class PostAttendeeHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private PostAttendeeHandler(final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final PostDetailsFragment fragment) {
        return new PostAttendeeHandler(fragment);
    }

    @Override
    public void call(final Object attendee) {
        fragment.onAttendeeLoaded((Attendee) attendee);
    }
}
