package com.brivivel.android.app.fragments;

import android.util.Pair;

/**
 * Forwards each emitted pair to the fragment so it can update its mentions.
 */
final class MentionsPairConsumer implements rx.c.b_2 {
    private final MentionsFragment fragment;

    private MentionsPairConsumer(final MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(final MentionsFragment fragment) {
        return new MentionsPairConsumer(fragment);
    }

    @Override
    public void call(final Object pair) {
        // Anything other than an android.util.Pair fails the cast.
        fragment.updateMentions((Pair) pair);
    }
}
