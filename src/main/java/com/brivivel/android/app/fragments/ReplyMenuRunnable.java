package com.brivivel.android.app.fragments;


/**
 * Runnable that carries a fixed index back to the fragment when it runs.
 */
final class ReplyMenuRunnable implements Runnable {
    private final PostDetailsFragment fragment;
    private final int index;

    private ReplyMenuRunnable(PostDetailsFragment postDetailsFragment, int i) {
        this.fragment = postDetailsFragment;
        this.index = i;
    }

    public static Runnable create(PostDetailsFragment postDetailsFragment, int i) {
        return new ReplyMenuRunnable(postDetailsFragment, i);
    }

    @Override
    public void run() {
        // The index is captured at creation, so list changes before it runs are not reflected.
        this.fragment._lambda$null$50(this.index);
    }
}
