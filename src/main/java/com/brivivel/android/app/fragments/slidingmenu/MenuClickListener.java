package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;

/**
 * Click listener tied to one fragment instance.
 */
final class MenuClickListener implements View.OnClickListener {
    private final LeftMenuFragment fragment;

    private MenuClickListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LeftMenuFragment fragment) {
        return new MenuClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged to the fragment.
        fragment.onHeaderClick(view);
    }
}
