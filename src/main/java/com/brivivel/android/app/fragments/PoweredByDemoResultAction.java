package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Delivers the demo request result to PoweredByBrivivelFragment and keeps the fragment referenced
 * while subscribed.
 */
final class PoweredByDemoResultAction implements rx.c.b_2 {
    private final PoweredByBrivivelFragment fragment;

    private PoweredByDemoResultAction(PoweredByBrivivelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(PoweredByBrivivelFragment fragment) {
        return new PoweredByDemoResultAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // The value must be a Boolean; null passes the cast unchanged, so the callee must handle
        // it.
        fragment._lambda$onRequestADemoClick$3((Boolean) value);
    }
}
