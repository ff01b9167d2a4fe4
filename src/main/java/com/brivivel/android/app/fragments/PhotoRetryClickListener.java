/*
 * Click listener that passes the clicked View to onRetryClicked on the PhotoDetailsBinderCallback
 * captured at creation. It holds no other state, so one instance can serve several views.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

final class PhotoRetryClickListener implements View.OnClickListener {

    private final PhotoDetailsBinderCallback binder;

    private PhotoRetryClickListener(final PhotoDetailsBinderCallback binder) {
        this.binder = binder;
    }

    public static View.OnClickListener create(final PhotoDetailsBinderCallback binder) {
        return new PhotoRetryClickListener(binder);
    }

    @Override
    public void onClick(final View v) {
        binder.onRetryClicked(v);
    }
}
