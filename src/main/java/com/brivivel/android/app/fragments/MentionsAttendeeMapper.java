/*
 * Maps each Attendee to the value MentionsFragment.toMentionAttendee builds from it, through the
 * one shared stateless instance that getInstance returns.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class MentionsAttendeeMapper implements rx.functions.Func1 {

    private static final MentionsAttendeeMapper INSTANCE = new MentionsAttendeeMapper();

    private MentionsAttendeeMapper() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object attendee) {
        return MentionsFragment.toMentionAttendee((Attendee) attendee);
    }
}
