/*
 * Runnable that, when run, asks the held RatingFragment to go back via goBackIfAdded; the fragment
 * is captured at creation, not looked up at run time.
 */
package com.brivivel.android.app.fragments;


final class RatingSubmitRunnable implements Runnable {
    private final RatingFragment fragment;

    private RatingSubmitRunnable(RatingFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(RatingFragment fragment) {
        return new RatingSubmitRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.goBackIfAdded();
    }
}
