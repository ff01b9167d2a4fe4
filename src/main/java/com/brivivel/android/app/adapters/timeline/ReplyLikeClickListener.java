/*
 * Click listener for a reply's like control; it forwards the stored position and reply, with the
 * clicked view, to the replies adapter's onReplyLikeClick.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ReplyLikeClickListener implements View.OnClickListener {
    private final RepliesAdapter adapter;
    private final int position;
    private final TimelineDetails.Reply reply;

    private ReplyLikeClickListener(RepliesAdapter adapter, int position, TimelineDetails.Reply reply) {
        this.adapter = adapter;
        this.position = position;
        this.reply = reply;
    }

    public static View.OnClickListener create(RepliesAdapter adapter, int position, TimelineDetails.Reply reply) {
        return new ReplyLikeClickListener(adapter, position, reply);
    }

    @Override
    public void onClick(View view) {
        // This listener captures the same pair as ReplyClickListener; the two differ only in the
        // adapter method they call.
        adapter.onReplyLikeClick(position, reply, view);
    }
}
