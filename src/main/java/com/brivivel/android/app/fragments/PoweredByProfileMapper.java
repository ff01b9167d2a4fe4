package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves every caller.
 */
final class PoweredByProfileMapper implements rx.c.e_2 {
    private static final PoweredByProfileMapper instance = new PoweredByProfileMapper();

    private PoweredByProfileMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object value) {
        // The value must be a Profile; any other type throws ClassCastException before the static
        // method runs.
        return PoweredByBrivivelFragment._lambda$onViewCreated$0((Profile) value);
    }
}
