/*
 * Counterpart of the discard listener: a tap passes the captured FailedAction and the clicked view
 * to TimeLineFragment's static retry routine, without holding any fragment instance.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.providers.timeline.FailedAction;


final class FailedPostRetryClickListener implements View.OnClickListener {
    private final FailedAction action;

    private FailedPostRetryClickListener(FailedAction action) {
        this.action = action;
    }

    public static View.OnClickListener create(FailedAction action) {
        return new FailedPostRetryClickListener(action);
    }

    @Override
    public void onClick(View view) {
        TimeLineFragment.retryFailedPost(action, view);
    }
}
