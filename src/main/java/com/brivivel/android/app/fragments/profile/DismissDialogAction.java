/*
 * Wraps a MaterialDialog in an RxJava Action0, so running the action dismisses that dialog.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action0;

final class DismissDialogAction implements Action0 {
    private final com.afollestad.materialdialogs.MaterialDialog dialog;

    private DismissDialogAction(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Builds a new wrapper on each call; create does not check for a null dialog, so a null only
     * fails when call runs.
     */
    public static Action0 create(com.afollestad.materialdialogs.MaterialDialog dialog) {
        return new DismissDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
