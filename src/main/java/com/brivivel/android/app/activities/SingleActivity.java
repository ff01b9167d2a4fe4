package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * Shows one fragment as a screen of its own, with an up button back to where it came from.
 */
public class SingleActivity extends BaseAppActivity {

    public static Intent intent(BaseAppActivity from, Fragment fragment) {
        return fragmentIntent(from, SingleActivity.class, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showIntentFragment(savedInstanceState);
    }
}
