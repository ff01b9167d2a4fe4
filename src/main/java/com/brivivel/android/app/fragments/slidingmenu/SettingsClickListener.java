package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;

/**
 * Separate from MenuClickListener because it routes clicks to a different fragment method.
 */
final class SettingsClickListener implements View.OnClickListener {
    private final LeftMenuFragment fragment;

    private SettingsClickListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LeftMenuFragment fragment) {
        return new SettingsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged.
        fragment.onSettingsClick(view);
    }
}
