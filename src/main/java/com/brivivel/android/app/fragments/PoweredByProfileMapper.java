/*
 * Stateless rx Func1 that turns each emitted Profile into its badge via
 * PoweredByBrivivelFragment.badgeOf; getInstance always returns the one shared instance, which is
 * possible because no state is kept.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;


final class PoweredByProfileMapper implements rx.functions.Func1 {
    private static final PoweredByProfileMapper instance = new PoweredByProfileMapper();

    private PoweredByProfileMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return PoweredByBrivivelFragment.badgeOf((Profile) value);
    }
}
