package com.brivivel.android.app.fragments.slidingmenu;

import android.content.DialogInterface;

import com.brivivel.android.app.model.events.EventCardTuple;

/**
 * Captures the tuple when the dialog is built, so a button press acts on that event even if the
 * list changes afterwards.
 */
final class EventDeleteDialogListener implements DialogInterface.OnClickListener {
    private final EventCardTuple tuple;
    private final LeftMenuFragment fragment;

    private EventDeleteDialogListener(LeftMenuFragment fragment, EventCardTuple tuple) {
        this.fragment = fragment;
        this.tuple = tuple;
    }

    public static DialogInterface.OnClickListener create(LeftMenuFragment fragment, EventCardTuple tuple) {
        return new EventDeleteDialogListener(fragment, tuple);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and the pressed button's value through, so the fragment can tell which
        // button was chosen.
        fragment.onCheckoutDialogClick(tuple, dialog, which);
    }
}
