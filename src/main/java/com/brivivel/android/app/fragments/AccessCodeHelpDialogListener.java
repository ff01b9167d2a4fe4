/*
 * Provides one shared, stateless click callback for a Material Dialogs button that just dismisses
 * the dialog it is attached to, and getInstance hands out that same instance every time.
 */
package com.brivivel.android.app.fragments;

final class AccessCodeHelpDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    private static final AccessCodeHelpDialogListener INSTANCE = new AccessCodeHelpDialogListener();

    private AccessCodeHelpDialogListener() {}

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
        // Only dismisses the dialog, so no fragment instance is held by this listener.
        dialog.dismiss();
    }
}
