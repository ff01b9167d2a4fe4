/*
 * Receives each emitted value as a Boolean and passes it to the bound PostDetailsFragment's
 * onRefreshingChanged. Any other type fails at the cast with ClassCastException.
 */
package com.brivivel.android.app.fragments;

final class PostBooleanConsumer implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private PostBooleanConsumer(
            final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final PostDetailsFragment fragment) {
        return new PostBooleanConsumer(fragment);
    }

    @Override
    public void call(final Object refreshing) {
        fragment.onRefreshingChanged((Boolean) refreshing);
    }
}
