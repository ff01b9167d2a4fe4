package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.attendee.Attendee;

/**
 * Binds one fragment instance, so a new action is needed for each fragment rather than a shared
 * singleton.
 */
final class AttendeeLoadAction implements rx.functions.Action1 {
    private final LeftMenuFragment fragment;

    private AttendeeLoadAction(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment) {
        return new AttendeeLoadAction(fragment);
    }

    @Override
    public void call(Object attendee) {
        // Items must be Attendee objects; other types fail at this cast.
        fragment.openAttendeeProfile((Attendee) attendee);
    }
}
