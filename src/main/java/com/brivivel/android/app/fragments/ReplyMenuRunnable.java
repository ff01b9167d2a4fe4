/*
 * Runnable that calls the fragment's scrollToEditedReply with the index captured at creation. It
 * uses that same index however late or however often it runs.
 */
package com.brivivel.android.app.fragments;


final class ReplyMenuRunnable implements Runnable {
    private final PostDetailsFragment fragment;
    private final int index;

    private ReplyMenuRunnable(PostDetailsFragment postDetailsFragment, int index) {
        this.fragment = postDetailsFragment;
        this.index = index;
    }

    public static Runnable create(PostDetailsFragment postDetailsFragment, int index) {
        return new ReplyMenuRunnable(postDetailsFragment, index);
    }

    @Override
    public void run() {
        this.fragment.scrollToEditedReply(this.index);
    }
}
