/*
 * Runnable that calls the fragment's reloadAfterReply each time it runs. It holds only the
 * fragment given to the factory.
 */
package com.brivivel.android.app.fragments;


final class ReplyRefreshRunnable implements Runnable {
    private final PostDetailsFragment fragment;

    private ReplyRefreshRunnable(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static Runnable create(PostDetailsFragment postDetailsFragment) {
        return new ReplyRefreshRunnable(postDetailsFragment);
    }

    @Override
    public void run() {
        this.fragment.reloadAfterReply();
    }
}
