/*
 * Binds a MentionsFragment and a source Observable at creation. For each query CharSequence it
 * returns fragment.filterAttendees(source, query), so every query is applied to the same source
 * captured when the function was made.
 */
package com.brivivel.android.app.fragments;

final class MentionsQueryFunc implements rx.functions.Func1 {
    private final MentionsFragment fragment;
    /**
     * Fixed at creation; a different attendee source needs a new instance from create.
     */
    private final rx.Observable source;

    private MentionsQueryFunc(final MentionsFragment fragment,
                              final rx.Observable source) {
        this.fragment = fragment;
        this.source = source;
    }

    public static rx.functions.Func1 create(final MentionsFragment fragment, final rx.Observable source) {
        return new MentionsQueryFunc(fragment, source);
    }

    @Override
    public Object call(final Object query) {
        return fragment.filterAttendees(source, (CharSequence) query);
    }
}
