package com.brivivel.android.app.fragments;

import android.content.DialogInterface;

import com.brivivel.android.app.model.timeline.TimelineDetails;


/**
 * Dialog click listener that keeps the reply and its index from when the dialog was shown.
 */
final class ShowReplyMenuClick implements DialogInterface.OnClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails.Reply reply;
    private final int index;

    private ShowReplyMenuClick(PostDetailsFragment postDetailsFragment, TimelineDetails.Reply reply, int i) {
        this.fragment = postDetailsFragment;
        this.reply = reply;
        this.index = i;
    }

    public static DialogInterface.OnClickListener create(PostDetailsFragment postDetailsFragment, TimelineDetails.Reply reply, int i) {
        return new ShowReplyMenuClick(postDetailsFragment, reply, i);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both the stored index and the dialog's own item index reach the fragment; they are
        // different values.
        this.fragment._lambda$showReplyMenu$51(this.reply, this.index, dialogInterface, i);
    }
}
