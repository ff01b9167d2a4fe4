/*
 * Adapts SwipeRefreshLayout's refresh callback to the held TimeLineFragment, calling
 * onPullToRefresh each time the layout reports a refresh; the fragment is kept in a field.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;


final class TimeLineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final TimeLineFragment fragment;

    private TimeLineRefreshListener(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(TimeLineFragment fragment) {
        return new TimeLineRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.onPullToRefresh();
    }
}
