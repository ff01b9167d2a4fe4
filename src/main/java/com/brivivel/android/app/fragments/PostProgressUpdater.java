/*
 * Pushes each emitted Integer into the progress wheel captured at creation, one setProgress call
 * per emission. A non-Integer value fails at the cast.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.widget.ProgressWheel;

final class PostProgressUpdater implements rx.functions.Action1 {
    private final ProgressWheel wheel;

    private PostProgressUpdater(
            final ProgressWheel wheel) {
        this.wheel = wheel;
    }

    public static rx.functions.Action1 create(final ProgressWheel wheel) {
        return new PostProgressUpdater(wheel);
    }

    @Override
    public void call(final Object progress) {
        wheel.setProgress((Integer) progress);
    }
}
