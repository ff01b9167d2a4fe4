/*
 * Wraps MentionsFragment.compareAttendees as an RxJava two-argument function so a stream can order
 * Attendee values. The result is whatever that static method returns for the two attendees in the
 * given order.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class MentionsAttendeeComparator implements rx.functions.Func2 {

    private static final MentionsAttendeeComparator INSTANCE = new MentionsAttendeeComparator();

    private MentionsAttendeeComparator() {}

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object attendee1, final Object attendee2) {
        return MentionsFragment.compareAttendees((Attendee) attendee1, (Attendee) attendee2);
    }
}
