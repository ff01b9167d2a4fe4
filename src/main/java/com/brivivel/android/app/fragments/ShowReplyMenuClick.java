/*
 * Dialog click listener that calls the fragment's onReplyMenuItemClicked with the Reply and index
 * captured at creation, plus the dialog and the value of which. The reply and index are fixed when
 * the listener is built.
 */
package com.brivivel.android.app.fragments;

import android.content.DialogInterface;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ShowReplyMenuClick implements DialogInterface.OnClickListener {
    private final PostDetailsFragment fragment;
    private final TimelineDetails.Reply reply;
    private final int index;

    private ShowReplyMenuClick(PostDetailsFragment postDetailsFragment, TimelineDetails.Reply reply, int index) {
        this.fragment = postDetailsFragment;
        this.reply = reply;
        this.index = index;
    }

    public static DialogInterface.OnClickListener create(PostDetailsFragment postDetailsFragment, TimelineDetails.Reply reply, int index) {
        return new ShowReplyMenuClick(postDetailsFragment, reply, index);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the dialog's own argument: the position of the chosen entry for list dialogs,
        // or a button constant otherwise. It reaches the fragment without any change.
        this.fragment.onReplyMenuItemClicked(this.reply, this.index, dialog, which);
    }
}
