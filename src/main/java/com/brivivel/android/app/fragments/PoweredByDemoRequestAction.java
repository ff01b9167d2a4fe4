package com.brivivel.android.app.fragments;


/**
 * Receives an rx.Notification emitter-like value for the demo request and hands it to the fragment.
 */
final class PoweredByDemoRequestAction implements rx.functions.Action1 {
    private final PoweredByBrivivelFragment fragment;

    private PoweredByDemoRequestAction(PoweredByBrivivelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(PoweredByBrivivelFragment fragment) {
        return new PoweredByDemoRequestAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not rx.Notification throws ClassCastException before the fragment sees it.
        fragment.hideDemoProgress((rx.Notification) value);
    }
}
