package com.brivivel.android.app.fragments;


/**
 * Delivers the demo request result to PoweredByBrivivelFragment and keeps the fragment referenced
 * while subscribed.
 */
final class PoweredByDemoResultAction implements rx.functions.Action1 {
    private final PoweredByBrivivelFragment fragment;

    private PoweredByDemoResultAction(PoweredByBrivivelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(PoweredByBrivivelFragment fragment) {
        return new PoweredByDemoResultAction(fragment);
    }

    @Override
    public void call(Object value) {
        // The value must be a Boolean; null passes the cast unchanged, so the callee must handle
        // it.
        fragment.showDemoResult((Boolean) value);
    }
}
