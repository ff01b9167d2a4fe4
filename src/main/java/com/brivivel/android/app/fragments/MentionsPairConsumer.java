/*
 * Consumes each emitted android.util.Pair by passing it to the bound MentionsFragment's
 * updateMentions. The only change on the way is the cast, and the listener keeps a reference to
 * that fragment for as long as it lives.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

final class MentionsPairConsumer implements rx.functions.Action1 {
    private final MentionsFragment fragment;

    private MentionsPairConsumer(final MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final MentionsFragment fragment) {
        return new MentionsPairConsumer(fragment);
    }

    @Override
    public void call(final Object pair) {
        fragment.updateMentions((Pair) pair);
    }
}
