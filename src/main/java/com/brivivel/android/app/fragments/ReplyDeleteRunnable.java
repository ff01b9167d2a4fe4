/*
 * Runnable that calls the fragment's onReplyDeleted with the index captured at creation. The int
 * is copied when the runnable is built, so it runs with that value, not a later one.
 */
package com.brivivel.android.app.fragments;


final class ReplyDeleteRunnable implements Runnable {
    private final PostDetailsFragment fragment;
    private final int index;

    private ReplyDeleteRunnable(PostDetailsFragment postDetailsFragment, int index) {
        this.fragment = postDetailsFragment;
        this.index = index;
    }

    public static Runnable create(PostDetailsFragment postDetailsFragment, int index) {
        return new ReplyDeleteRunnable(postDetailsFragment, index);
    }

    @Override
    public void run() {
        this.fragment.onReplyDeleted(this.index);
    }
}
