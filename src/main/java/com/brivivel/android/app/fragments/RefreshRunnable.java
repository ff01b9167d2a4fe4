package com.brivivel.android.app.fragments;


/**
 * Runnable that triggers the fragment's no-argument callback.
 */
final class RefreshRunnable implements Runnable {
    private final PostDetailsFragment fragment;

    private RefreshRunnable(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static Runnable create(PostDetailsFragment postDetailsFragment) {
        return new RefreshRunnable(postDetailsFragment);
    }

    @Override
    public void run() {
        // Keeps the fragment reachable until this runnable is released.
        this.fragment.focusOnOpen();
    }
}
