package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Zero-argument rx.c.a_2 callback that triggers the fragment's message-send step.
 */
final class TimeLineSendMessageAction implements rx.c.a_2 {
    private final TimeLineFragment fragment;

    private TimeLineSendMessageAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.a_2 create(TimeLineFragment fragment) {
        return new TimeLineSendMessageAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        // Keeps a strong reference to the fragment until this action is released.
        fragment._lambda$sendMessage$0();
    }
}
