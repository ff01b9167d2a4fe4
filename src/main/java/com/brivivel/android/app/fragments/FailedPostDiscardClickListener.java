/*
 * Binds one FailedAction to a click handler so that a tap hands that action and the tapped view to
 * TimeLineFragment's static discard routine; no fragment instance is held.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.providers.timeline.FailedAction;


final class FailedPostDiscardClickListener implements View.OnClickListener {
    private final FailedAction action;

    private FailedPostDiscardClickListener(FailedAction action) {
        this.action = action;
    }

    public static View.OnClickListener create(FailedAction action) {
        return new FailedPostDiscardClickListener(action);
    }

    @Override
    public void onClick(View view) {
        TimeLineFragment.discardFailedPost(action, view);
    }
}
