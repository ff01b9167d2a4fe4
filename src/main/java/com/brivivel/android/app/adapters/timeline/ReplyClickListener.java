/*
 * Click listener for one reply row; it stores the adapter position and the reply at bind time and
 * forwards both, with the clicked view, to the replies adapter's onReplyClick.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import com.brivivel.android.app.model.timeline.TimelineDetails;


final class ReplyClickListener implements View.OnClickListener {
    private final RepliesAdapter adapter;
    /**
     * Fixed at creation and never updated; the adapter receives this stored value, not a position
     * read at click time.
     */
    private final int position;
    private final TimelineDetails.Reply reply;

    private ReplyClickListener(RepliesAdapter adapter, int position, TimelineDetails.Reply reply) {
        this.adapter = adapter;
        this.position = position;
        this.reply = reply;
    }

    public static View.OnClickListener create(RepliesAdapter adapter, int position, TimelineDetails.Reply reply) {
        return new ReplyClickListener(adapter, position, reply);
    }

    @Override
    public void onClick(View view) {
        adapter.onReplyClick(position, reply, view);
    }
}
