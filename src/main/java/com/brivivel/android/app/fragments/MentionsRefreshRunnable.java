/*
 * Runnable that calls refreshMentions on the MentionsFragment captured at creation. It can run
 * more than once, and each run triggers one refresh.
 */
package com.brivivel.android.app.fragments;

final class MentionsRefreshRunnable implements Runnable {
    private final MentionsFragment fragment;

    private MentionsRefreshRunnable(final MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final MentionsFragment fragment) {
        return new MentionsRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.refreshMentions();
    }
}
