/*
 * Adapts SwipyRefreshLayout's refresh callback to PostDetailsFragment. Each swipe-triggered
 * refresh passes its SwipyRefreshLayoutDirection straight to onSwipeRefresh, leaving the fragment
 * to act on which edge was swiped.
 */
package com.brivivel.android.app.fragments;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

final class PostRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    private final PostDetailsFragment fragment;

    private PostRefreshListener(
            final PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipyRefreshLayout.OnRefreshListener create(final PostDetailsFragment fragment) {
        return new PostRefreshListener(fragment);
    }

    @Override
    public void onRefresh(final com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        fragment.onSwipeRefresh(direction);
    }
}
