package com.brivivel.android.app.fragments;

/**
 * Adapts a search query into a call to the fragment's attendee filter over the captured source,
 * cast to CharSequence on each call.
 */
final class MentionsQueryFunc implements rx.c.e_2 {
    private final MentionsFragment fragment;
    private final rx.e_2 source;

    private MentionsQueryFunc(final MentionsFragment fragment,
                              final rx.e_2 source) {
        this.fragment = fragment;
        this.source = source;
    }

    public static rx.c.e_2 create(final MentionsFragment fragment, final rx.e_2 source) {
        return new MentionsQueryFunc(fragment, source);
    }

    @Override
    public Object call(final Object query) {
        // A non-CharSequence query throws ClassCastException here.
        return fragment.filterAttendees(source, (CharSequence) query);
    }
}
