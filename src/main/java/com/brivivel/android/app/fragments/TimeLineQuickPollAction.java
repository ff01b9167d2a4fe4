/*
 * Delivers each emitted QuickPollTimeLineItem to the held TimeLineFragment's onQuickPolls; each
 * call passes exactly one item, and the fragment stays strongly referenced for as long as this
 * action is.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;


final class TimeLineQuickPollAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineQuickPollAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineQuickPollAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onQuickPolls((QuickPollTimeLineItem) value);
    }
}
