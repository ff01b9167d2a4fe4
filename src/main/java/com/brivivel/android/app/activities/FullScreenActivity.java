package com.brivivel.android.app.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * Shows one fragment over the whole screen (no status bar), the toolbar drawn over it; a
 * fragment that is below the toolbar starts under it.
 */
public class FullScreenActivity extends SingleActivity {

    public static Intent intent(BaseAppActivity from, Fragment fragment) {
        return fragmentIntent(from, FullScreenActivity.class, fragment);
    }

    @Override
    protected boolean overlaysToolbar() {
        return true;
    }
}
