/*
 * Runnable that calls the fragment's focusOnOpen each time it runs. It holds only the fragment
 * given to the factory.
 */
package com.brivivel.android.app.fragments;


final class ViewCreatedFocusRunnable implements Runnable {
    private final PostDetailsFragment fragment;

    private ViewCreatedFocusRunnable(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static Runnable create(PostDetailsFragment postDetailsFragment) {
        return new ViewCreatedFocusRunnable(postDetailsFragment);
    }

    @Override
    public void run() {
        this.fragment.focusOnOpen();
    }
}
