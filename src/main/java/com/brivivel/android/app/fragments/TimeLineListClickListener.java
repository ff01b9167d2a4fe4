/*
 * Captures one List at creation and, on each click, gives that same list plus the clicked view to
 * TimeLineFragment.showNewPosts; only the reference is stored, so later changes to that list
 * object are seen.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import java.util.List;

final class TimeLineListClickListener implements View.OnClickListener {
    private final TimeLineFragment fragment;
    private final List list;

    private TimeLineListClickListener(TimeLineFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static View.OnClickListener create(TimeLineFragment fragment, List list) {
        return new TimeLineListClickListener(fragment, list);
    }

    @Override
    public void onClick(View view) {
        fragment.showNewPosts(list, view);
    }
}
