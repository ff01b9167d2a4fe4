package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Delivers QuickPollTimeLineItem values to TimeLineFragment while holding a reference to the
 * fragment.
 */
final class TimeLineQuickPollAction implements rx.c.b_2 {
    private final TimeLineFragment fragment;

    private TimeLineQuickPollAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(TimeLineFragment fragment) {
        return new TimeLineQuickPollAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Any value that is not a QuickPollTimeLineItem throws ClassCastException here.
        fragment._lambda$onResume$19((QuickPollTimeLineItem) value);
    }
}
