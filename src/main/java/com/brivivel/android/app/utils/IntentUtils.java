package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivivel.android.app.R;

/**
 * Starts other apps: the browser, the mail app.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the url in the browser; an address without scheme is taken as http. Does nothing for
     * an empty url.
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (Uri.parse(url).getScheme() == null) {
            url = "http://" + url;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a new mail to the support address (R.string.config_support_email), the app's name as subject.
     */
    public static void sendEmailToSupport(Context context) {
        // SENDTO with a mailto uri lets only mail apps answer the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", context.getString(R.string.config_support_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // An activity started from a context that is not an activity needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
