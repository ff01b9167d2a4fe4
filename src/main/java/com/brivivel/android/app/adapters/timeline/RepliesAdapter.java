/*
 * Keeps its own copy of the replies in an ArrayList, so later changes to a caller's list do not
 * reach the rows. setReplies swaps the whole copy and removeReply notifies only the removed
 * position. Binding fills a row from the reply at its position and attaches two listeners. Those
 * listeners route back through onReplyClick and onReplyLikeClick to the owning
 * PostDetailsFragment, which shows the menu and sends the like.
 */
package com.brivivel.android.app.adapters.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a post: a tap opens the reply menu, the like button likes or unlikes.
 */
public class RepliesAdapter extends RecyclerView.Adapter<RepliesAdapter.ReplyViewHolder> {

    private final PostDetailsFragment fragment;
    private final List<TimelineDetails.Reply> replies = new ArrayList<>();

    public RepliesAdapter(PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null list empties the adapter. A full refresh is used because the old and new lists are
     * not compared row by row.
     */
    public void setReplies(List<TimelineDetails.Reply> newReplies) {
        replies.clear();
        if (newReplies != null) {
            replies.addAll(newReplies);
        }
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or ArrayList.remove throws. Rows after it keep listeners
     * built with their old positions until they are bound again.
     */
    public void removeReply(int position) {
        replies.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        bindView(holder, position);
    }

    private void bindView(ReplyViewHolder holder, int position) {
        TimelineDetails.Reply reply = replies.get(position);
        // A reply with no owner leaves the name and avatar views as they were.
        if (reply.owner != null) {
            // Example: first name "Ana" with last name null gives "Ana"; with last name "Ruiz" it
            // gives "Ana Ruiz".
            holder.name.setText(reply.owner.firstName + (reply.owner.lastName == null ? "" : " " + reply.owner.lastName));
            // The avatar is requested at 32dp converted to pixels for the fragment's context.
            AvatarUtils.loadAvatarForAttendee(fragment.getContext(), reply.owner, holder.badge,
                    Utils.dipToPixels(fragment.getContext(), 32));
        }
        holder.text.setText(MentionsHelper.markMentions(reply.text, reply.attachments, fragment.getBaseActivity()));
        // The label names the action a tap would take, so a reply the current user already likes
        // shows "unlike".
        holder.like.setText(reply.likes.my ? R.string.unlike : R.string.like);
        // Listeners are recreated on each bind so that a recycled view carries this row's position
        // and reply, not the previous row's.
        holder.itemView.setOnClickListener(ReplyClickListener.create(this, position, reply));
        holder.like.setOnClickListener(ReplyLikeClickListener.create(this, position, reply));
    }

    void onReplyClick(int position, TimelineDetails.Reply reply, View view) {
        fragment.showReplyMenu(reply, position);
    }

    void onReplyLikeClick(int position, TimelineDetails.Reply reply, View view) {
        fragment.likeReply(reply);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        final ImageView badge;
        final TextView name;
        final TextView text;
        final TextView like;

        ReplyViewHolder(View view) {
            super(view);
            badge = (ImageView) view.findViewById(R.id.badge_icon);
            name = (TextView) view.findViewById(R.id.badge_name);
            text = (TextView) view.findViewById(R.id.text);
            like = (TextView) view.findViewById(R.id.like_button);
        }
    }
}
