package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.R;

/**
 * What the app is, from its settings resources (social or not, single or multi event) and from
 * the package manager (icon, name).
 */
public class AppMetadataHelper {

    private final Context context;

    public AppMetadataHelper(Context context) {
        // The application context, so a helper kept longer than an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The app has user profiles (login, sign-up).
     */
    public boolean isSocial() {
        // Fixed per build by a bool resource; a missing resource throws instead of giving false.
        return context.getResources().getBoolean(R.bool.config_is_social);
    }

    /**
     * The app is for one event, not a list of events.
     */
    public boolean isSingle() {
        return context.getResources().getBoolean(R.bool.config_is_single);
    }

    public Drawable getApplicationIconDrawable() {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationIcon(context.getApplicationInfo());
    }

    /**
     * Read from the installed package's label, so it follows the manifest, not a string picked
     * here.
     */
    public CharSequence getApplicationName() {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo());
    }
}
