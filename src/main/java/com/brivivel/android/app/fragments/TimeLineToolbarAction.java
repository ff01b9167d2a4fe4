/*
 * Action0 that captures a fragment and a Toolbar at creation; each call passes that same Toolbar
 * to the fragment's unbindToolbar, so it acts on the toolbar it was created with, not one looked
 * up when call runs.
 */
package com.brivivel.android.app.fragments;

import android.support.v7.widget.Toolbar;


final class TimeLineToolbarAction implements rx.functions.Action0 {
    private final TimeLineFragment fragment;
    private final Toolbar toolbar;

    private TimeLineToolbarAction(TimeLineFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    public static rx.functions.Action0 create(TimeLineFragment fragment, Toolbar toolbar) {
        return new TimeLineToolbarAction(fragment, toolbar);
    }

    @Override
    public void call() {
        fragment.unbindToolbar(toolbar);
    }
}
