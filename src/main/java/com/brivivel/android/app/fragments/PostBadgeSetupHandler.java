/*
 * Consumes each emitted android.util.Pair by passing it to the bound PostDetailsFragment's
 * setupBadgeView. The Pair is untyped here, so nothing in this class checks what its two elements
 * are.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

final class PostBadgeSetupHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private PostBadgeSetupHandler(final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final PostDetailsFragment fragment) {
        return new PostBadgeSetupHandler(fragment);
    }

    @Override
    public void call(final Object pair) {
        fragment.setupBadgeView((Pair) pair);
    }
}
