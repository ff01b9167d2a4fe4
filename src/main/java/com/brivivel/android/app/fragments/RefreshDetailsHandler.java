package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards TimelineDetails emissions to the fragment's refresh handling.
 */
final class RefreshDetailsHandler implements rx.c.b_2 {
    private final PostDetailsFragment fragment;

    private RefreshDetailsHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.c.b_2 create(PostDetailsFragment postDetailsFragment) {
        return new RefreshDetailsHandler(postDetailsFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast fails for other types; a null emission is passed through.
        this.fragment._lambda$onViewCreated$8((TimelineDetails) obj);
    }
}
