/*
 * Pairs a SocialButtonsFragment with one ButtonsViewHolder so that each HubSettings value emitted
 * later is applied by showOfferedNetworks to that same holder.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.requestademo.HubSettings;


final class SocialButtonsSettingsAction implements rx.functions.Action1 {
    private final SocialButtonsFragment fragment;
    /**
     * Captured at creation, so settings always go to this holder even if the fragment binds a
     * different one afterwards.
     */
    private final SocialButtonsFragment.ButtonsViewHolder holder;

    private SocialButtonsSettingsAction(SocialButtonsFragment fragment, SocialButtonsFragment.ButtonsViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    public static rx.functions.Action1 create(SocialButtonsFragment fragment, SocialButtonsFragment.ButtonsViewHolder holder) {
        return new SocialButtonsSettingsAction(fragment, holder);
    }

    @Override
    public void call(Object value) {
        fragment.showOfferedNetworks(holder, (HubSettings) value);
    }
}
