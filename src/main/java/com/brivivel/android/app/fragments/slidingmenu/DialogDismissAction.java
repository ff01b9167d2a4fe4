package com.brivivel.android.app.fragments.slidingmenu;

import android.app.Dialog;

/**
 * Captures the dialog so that a completion callback can close it.
 */
final class DialogDismissAction implements rx.functions.Action0 {
    private final Dialog dialog;

    private DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }

    public static rx.functions.Action0 create(Dialog dialog) {
        return new DialogDismissAction(dialog);
    }

    @Override
    public void call() {
        // Runs whenever call() is invoked, so the dialog may already be closed by the time this is
        // called.
        dialog.dismiss();
    }
}
