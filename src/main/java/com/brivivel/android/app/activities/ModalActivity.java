package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * Shows one fragment as a modal step of a flow. Its result is the one the fragment sets on its
 * activity (setResult), and goes back to whoever started it for a result.
 */
public class ModalActivity extends BaseAppActivity {

    static final String EXTRA_CLOSE_BUTTON = "ModalActivity.closeButton";

    public static Intent intent(BaseAppActivity from, Fragment fragment) {
        return intent(from, fragment, false);
    }

    /**
     * @param closeButton the up button closes the step (a cross) instead of going back (an arrow)
     */
    public static Intent intent(BaseAppActivity from, Fragment fragment, boolean closeButton) {
        return fragmentIntent(from, ModalActivity.class, fragment).putExtra(EXTRA_CLOSE_BUTTON, closeButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().getBooleanExtra(EXTRA_CLOSE_BUTTON, false)) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_clear_material);
        }
        showIntentFragment(savedInstanceState);
    }
}
