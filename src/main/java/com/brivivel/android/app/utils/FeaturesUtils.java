package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;

/**
 * Helpers for the features of the app config.
 */
public final class FeaturesUtils {

    private FeaturesUtils() {
    }

    /**
     * The drawable named by the feature's icon name (e.g. "ic_agenda"), or the default feature
     * icon when the app has no drawable of that name.
     */
    public static int getIconResource(Context context, String iconName) {
        // getIdentifier gives 0 for a name with no drawable; an empty name skips the lookup.
        int id = TextUtils.isEmpty(iconName) ? 0
                : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.ic_feature_default;
    }
}
