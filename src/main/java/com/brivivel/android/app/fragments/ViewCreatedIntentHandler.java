/*
 * RxJava callback that casts each emitted item to an Intent and passes it to the fragment's
 * startShareChooser. An item of any other type throws ClassCastException at the cast.
 */
package com.brivivel.android.app.fragments;

import android.content.Intent;


final class ViewCreatedIntentHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;

    private ViewCreatedIntentHandler(PostDetailsFragment postDetailsFragment) {
        this.fragment = postDetailsFragment;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment) {
        return new ViewCreatedIntentHandler(postDetailsFragment);
    }

    @Override
    public void call(Object intent) {
        this.fragment.startShareChooser((Intent) intent);
    }
}
