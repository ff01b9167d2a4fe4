/*
 * A timeline header row that shows a text post with marked mentions and an enlarged author badge.
 * The constructor inflates the post layout into a caller-supplied parent before the header base
 * class binds it. bindView renders the text, makes the whole row open the post details, and
 * decides whether the badge opens the author's profile. Listener classes created with this call
 * back into the package-private methods here.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;

public class AttachedPostViewHolder extends TimeLineHeaderViewHolder {
    @BindView(R.id.message)
    TextView message;
    @BindDimen(R.dimen.text_small) int positionAndCompanyTextSize;

    private TimeLinePostContentEntry postEntry;

    /**
     * Outer size of the badge icon; together with the inherited badgeSize it sets the white border
     * width in bindBadge.
     */
    private int photoSize;

    public AttachedPostViewHolder(BaseSocialContentAdapter baseSocialContentAdapter, AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper, View viewToInflate, ViewGroup viewForInflateUnder) {
        // createView runs before the super constructor, so the header class binds views from the
        // freshly inflated post layout.
        super(baseSocialContentAdapter, avatarHoldersHelper, createView(viewToInflate, viewForInflateUnder));

        photoSize = Utils.dipToPixels(viewToInflate.getContext(), 44);
        badgeSize = Utils.dipToPixels(viewToInflate.getContext(), 40);
    }

    public static View createView(View viewToInflate, ViewGroup viewForInflateUnder) {
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied; addView then gives it the parent's default layout params.
        View inflatedView = LayoutInflater.from(viewToInflate.getContext()).inflate(R.layout.layout_timeline_attached_post, null, false);
        viewForInflateUnder.addView(inflatedView);
        return inflatedView;
    }

    @Override
    public void bindView(AbstractTimeLineContentEntry abstractTimeLineContentEntry, Context context) {
        super.bindView(abstractTimeLineContentEntry, getBaseSocialContentAdapter().getContext());
        postEntry = (TimeLinePostContentEntry) abstractTimeLineContentEntry;

        CharSequence markedMentions = MentionsHelper.markMentions(postEntry.attrs.text, postEntry.attachments, getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());
        // LinkMovementMethod makes the clickable spans produced by markMentions respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Unlike the photo holder, the message view stays visible even when the marked text is
        // empty.
        message.setText(markedMentions);

        // The listener is set on every bind, so a recycled row always opens the entry it now
        // shows.
        itemView.setOnClickListener(AttachedPostClickListener.create(this));

        // The badge's clickability comes from the negated Boolean returned by Utils.nullSafe, with
        // false as the fallback argument.
        setBadgeClickable(!(Boolean) Utils.nullSafe(AttachedPostBindCallable.create(this), false), postEntry);
    }

    void openPostDetails(View v) {
        // The details screen opens only when a network is available; otherwise an alert is shown
        // and the view stays where it is.
        if (Utils.isNetworkAvailable(v.getContext())) {
            getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(PostDetailsFragment.newInstance(postEntry.id, false, false));
        } else {
            Utils.showAlert(v.getContext(), v.getContext().getString(R.string.alert), v.getContext().getString(R.string.no_internet_connection));
        }
    }

    Object hiddenStatus() {
        return postEntry.hidden.status;
    }

    protected void setBadgeClickable(boolean isAllowed, final TimeLinePostContentEntry entry) {
        // When not allowed, clicks are switched off without removing a listener that a previous
        // bind may have set.
        if (!isAllowed) {
            badgeLayout.setClickable(false);
        } else {
            badgeLayout.setOnClickListener(AttachedPostBadgeClickListener.create(this, entry));
        }
    }

    void openOwnerProfile(TimeLinePostContentEntry entry, View v) {
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(new AttendeeProfileFragmentBuilder(entry.owner.id).build());
    }

    @Override
    protected void bindBadge(Attendee attendee, Context context) {
        // Enlarges the icon to photoSize and adds a white border of (photoSize - badgeSize) / 2.
        // For example, with 88 and 80 pixels the border is 4, leaving an 80-pixel image inside.
        ViewGroup.LayoutParams layoutParams = badgeIcon.getLayoutParams();
        layoutParams.height = photoSize;
        layoutParams.width = photoSize;
        badgeIcon.setLayoutParams(layoutParams);
        badgeIcon.setBorderColor(Color.WHITE);
        badgeIcon.setBorderWidth((photoSize - badgeSize) / 2F);
        badgeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        AvatarUtils.loadAvatarForAttendee(context, attendee, badgeIcon, photoSize);
    }

    @Override
    protected void adjustDescriptionLayout() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) attendeeDescriptionLayout.getLayoutParams();
        // Drops only the top margin and keeps the other three.
        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
        attendeeDescriptionLayout.setLayoutParams(lp);
        // COMPLEX_UNIT_PX is needed because the bound dimension is already in pixels.
        badgePositionAndCompany.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
    }
}
