/*
 * Click listener that passes every click to the fragment's onRepliesButtonClicked. It sends the
 * Context captured when the listener was built along with the View that was clicked.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.view.View;


final class BindButtonsClick implements View.OnClickListener {
    private final PostDetailsFragment fragment;
    private final Context context;

    private BindButtonsClick(PostDetailsFragment postDetailsFragment, Context context) {
        this.fragment = postDetailsFragment;
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. The fragment and
     * context stay fixed for the listener's whole life.
     */
    public static View.OnClickListener create(PostDetailsFragment postDetailsFragment, Context context) {
        return new BindButtonsClick(postDetailsFragment, context);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRepliesButtonClicked(this.context, view);
    }
}
