/*
 * Each call runs the held TimeLineFragment's openPostCompose and takes no input; the fragment is
 * fixed at creation, so the action always targets that one fragment instance.
 */
package com.brivivel.android.app.fragments;


/**
 * Zero-argument rx.functions.Action0 callback that triggers the fragment's message-send step.
 */
final class TimeLineSendMessageAction implements rx.functions.Action0 {
    private final TimeLineFragment fragment;

    private TimeLineSendMessageAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(TimeLineFragment fragment) {
        return new TimeLineSendMessageAction(fragment);
    }

    @Override
    public void call() {
        fragment.openPostCompose();
    }
}
