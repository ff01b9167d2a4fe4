/*
 * Shared stateless Func1 that maps each emitted Attendee through the static
 * TimeLineFragment.attendeeIdOf, needing no fragment instance; getInstance always returns the same
 * object.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;


final class TimeLineAttendeeMapper implements rx.functions.Func1 {
    private static final TimeLineAttendeeMapper instance = new TimeLineAttendeeMapper();

    private TimeLineAttendeeMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return TimeLineFragment.attendeeIdOf((Attendee) value);
    }
}
