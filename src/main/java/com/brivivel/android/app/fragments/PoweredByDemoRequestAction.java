package com.brivivel.android.app.fragments;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Receives an rx.d_2 emitter-like value for the demo request and hands it to the fragment.
 */
final class PoweredByDemoRequestAction implements rx.c.b_2 {
    private final PoweredByBrivivelFragment fragment;

    private PoweredByDemoRequestAction(PoweredByBrivivelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(PoweredByBrivivelFragment fragment) {
        return new PoweredByDemoRequestAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // A value that is not rx.d_2 throws ClassCastException before the fragment sees it.
        fragment._lambda$onRequestADemoClick$2((rx.d_2) value);
    }
}
