/*
 * Holds a query string fixed at creation and tests each Attendee against it through
 * MentionsFragment.matchesQuery. Each new query needs a new instance, because the query field
 * never changes.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class MentionsAttendeeFilter implements rx.functions.Func1 {
    private final String query;

    private MentionsAttendeeFilter(final String query) {
        this.query = query;
    }

    public static rx.functions.Func1 create(final String query) {
        return new MentionsAttendeeFilter(query);
    }

    @Override
    public Object call(final Object attendee) {
        return MentionsFragment.matchesQuery(query, (Attendee) attendee);
    }
}
