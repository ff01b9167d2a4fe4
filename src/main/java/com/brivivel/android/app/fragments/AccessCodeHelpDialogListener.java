package com.brivivel.android.app.fragments;

/**
 * Shared dialog button callback that hands both the dialog and the pressed button to the fragment.
 */
final class AccessCodeHelpDialogListener implements com.afollestad.materialdialogs.f_2.k {

    private static final AccessCodeHelpDialogListener INSTANCE = new AccessCodeHelpDialogListener();

    private AccessCodeHelpDialogListener() {}

    public static com.afollestad.materialdialogs.f_2.k getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(final com.afollestad.materialdialogs.f_2 dialog, final com.afollestad.materialdialogs.b_2 which) {
        // Static call, so no fragment instance is held by this listener.
        AccessCodeFragment.handleHelpDialogClick(dialog, which);
    }
}
