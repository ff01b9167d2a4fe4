package com.brivivel.android.app.fragments;

import android.content.Intent;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards an Intent emission to the fragment.
 */
final class ViewCreatedIntentHandler implements rx.c.b_2 {
    private final PostDetailsFragment fragment;

    private ViewCreatedIntentHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.c.b_2 create(PostDetailsFragment postDetailsFragment) {
        return new ViewCreatedIntentHandler(postDetailsFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A non-Intent value fails the cast here.
        this.fragment._lambda$onViewCreated$5((Intent) obj);
    }
}
