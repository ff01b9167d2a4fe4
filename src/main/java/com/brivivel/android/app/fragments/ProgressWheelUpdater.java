/*
 * Sets the progress of the ProgressWheel captured at creation to each emitted Integer. The wheel
 * is fixed per instance, so each wheel needs its own updater, and non-Integer input fails at the
 * cast.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.widget.ProgressWheel;

final class ProgressWheelUpdater implements rx.functions.Action1 {
    private final ProgressWheel wheel;

    private ProgressWheelUpdater(final ProgressWheel wheel) {
        this.wheel = wheel;
    }

    public static rx.functions.Action1 create(final ProgressWheel wheel) {
        return new ProgressWheelUpdater(wheel);
    }

    @Override
    public void call(final Object progress) {
        wheel.setProgress((Integer) progress);
    }
}
