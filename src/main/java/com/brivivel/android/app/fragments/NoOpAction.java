/*
 * Shared zero-argument RxJava action that calls the static PostDetailsFragment.doNothing each time
 * it runs. Its single instance is built when the class loads.
 */
package com.brivivel.android.app.fragments;


final class NoOpAction implements rx.functions.Action0 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static rx.functions.Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        PostDetailsFragment.doNothing();
    }
}
