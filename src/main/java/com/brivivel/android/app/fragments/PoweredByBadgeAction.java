package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Badge;


/**
 * Forwards badge values to PoweredByBrivivelFragment and holds the fragment strongly until this
 * action is dropped.
 */
final class PoweredByBadgeAction implements rx.functions.Action1 {
    private final PoweredByBrivivelFragment fragment;

    private PoweredByBadgeAction(PoweredByBrivivelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(PoweredByBrivivelFragment fragment) {
        return new PoweredByBadgeAction(fragment);
    }

    @Override
    public void call(Object value) {
        // The value must be a Badge; any other type fails the cast with ClassCastException.
        fragment.fillFromBadge((Badge) value);
    }
}
