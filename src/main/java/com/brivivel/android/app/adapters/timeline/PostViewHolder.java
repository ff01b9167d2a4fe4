/*
 * Binds a text post card on top of the shared post bindings. It shows the first entry's text,
 * passed through MentionsHelper.markMentions with the post's attachments, and adds each later
 * entry of the group as an attached post row. A tap anywhere on the card opens the post's details,
 * but only while the network is available.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;


/**
 * A text post card; a tap opens the post's details. Further posts of the group follow under it.
 */
public class PostViewHolder extends ContentViewHolder {

    TextView message;
    LinearLayout attachedContainer;

    public PostViewHolder(BaseSocialContentAdapter adapter,
                          AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper, ViewGroup parent) {
        super(adapter, avatarHoldersHelper, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_timeline_post, createContainer(parent), true));
        message = (TextView) itemView.findViewById(R.id.message);
        attachedContainer = (LinearLayout) itemView.findViewById(R.id.attached_container);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        // super.bindView sets entry first; here it is cast to a post entry.
        super.bindView(item, context);
        TimeLinePostContentEntry post = (TimeLinePostContentEntry) entry;
        // The movement method lets taps reach any link spans in the text.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // A post without attrs passes null as its text.
        message.setText(MentionsHelper.markMentions(post.attrs == null ? null : post.attrs.text, post.attachments,
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()));
        itemView.setOnClickListener(PostClickListener.create(this));
        // Old attached rows are removed first so a recycled card does not keep those of an earlier
        // group. Every entry after the first then adds one row.
        attachedContainer.removeAllViews();
        java.util.List<AbstractTimeLineContentEntry> entries = ((TimeLineDisplayGroup) item).entry;
        for (AbstractTimeLineContentEntry other : entries.subList(1, entries.size())) {
            new AttachedPostViewHolder(getBaseSocialContentAdapter(), avatarHoldersHelper, itemView, attachedContainer)
                    .bindView(other, context);
        }
    }

    void openPostDetails(View view) {
        Context context = view.getContext();
        // Details open only with a connection; offline, an alert is shown instead.
        if (Utils.isNetworkAvailable(context)) {
            // The first false tells the details screen this is not a photo.
            getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                    .switchContent(PostDetailsFragment.newInstance(entry.id, false, false));
        } else {
            Utils.showAlert(context, context.getString(R.string.alert), context.getString(R.string.no_internet_connection));
        }
    }
}
