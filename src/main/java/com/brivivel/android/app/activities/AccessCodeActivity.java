package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.AccessCodeFragment;

/**
 * The access code screen (AccessCodeFragment), opened when the hub asks for a code. The fragment
 * finishes it once a code is accepted.
 */
public class AccessCodeActivity extends BaseAppActivity {

    static final String EXTRA_FINISH_APP_ON_BACK = "AccessCodeActivity.finishAppOnBack";

    public static Intent intent(BaseAppActivity from) {
        return intent(from, true);
    }

    /**
     * @param finishAppOnBack back without a code leaves the app, which can do nothing without
     *                        one; false goes back to the screen that asked
     */
    public static Intent intent(BaseAppActivity from, boolean finishAppOnBack) {
        Intent intent = new Intent(from, AccessCodeActivity.class)
                .putExtra(EXTRA_FRAGMENT_CLASS, AccessCodeFragment.class.getName())
                .putExtra(EXTRA_FINISH_APP_ON_BACK, finishAppOnBack);
        putArgs(intent, from.getIntent().getStringExtra(EXTRA_APP_ID), from.getIntent().getStringExtra(EXTRA_EVENT_ID));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        showIntentFragment(savedInstanceState);
    }

    @Override
    protected void onBackNotHandled() {
        if (getIntent().getBooleanExtra(EXTRA_FINISH_APP_ON_BACK, true)) {
            finishAffinity();
        } else {
            super.onBackNotHandled();
        }
    }
}
