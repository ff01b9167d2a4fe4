/*
 * Click listener that forwards the clicked View to the bound PostDetailsFragment's onViewClicked.
 * It carries only the fragment, so one instance can be set on several views.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

final class PostDetailsClickListener implements View.OnClickListener {
    private final PostDetailsFragment fragment;

    private PostDetailsClickListener(
            final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final PostDetailsFragment fragment) {
        return new PostDetailsClickListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        fragment.onViewClicked(v);
    }
}
