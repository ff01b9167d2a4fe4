package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Zero-argument callback that triggers the fragment's photo-send step.
 */
final class TimeLineSendPhotoAction implements rx.c.a_2 {
    private final TimeLineFragment fragment;

    private TimeLineSendPhotoAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.a_2 create(TimeLineFragment fragment) {
        return new TimeLineSendPhotoAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        // Keeps the fragment strongly referenced until this action is released.
        fragment._lambda$sendPhoto$1();
    }
}
