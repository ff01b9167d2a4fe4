/*
 * A timeline header row that shows an attached photo under an optional caption with marked
 * mentions, plus an enlarged author badge. The constructor inflates the photo layout into a
 * caller-supplied parent before the header base class binds it. bindView renders the caption,
 * streams download progress into a progress wheel, and starts the image load. The load ends in
 * either a loaded state, where the row becomes clickable, or a failed state that shows a retry
 * area. All Rx subscriptions go through addSubscription on the base class. Small listener and
 * action classes created with this call back into the package-private methods here.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressWheel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AttachedPhotoViewHolder extends TimeLineHeaderViewHolder {

    @BindView(R.id.text)
    TextView mMessageTextView;
    @BindView(R.id.photo)
    RoundedImageView mImageView;
    @BindView(R.id.retry_holder)
    View mRetryHolder;
    @BindView(R.id.progress_wheel)
    ProgressWheel mProgressWheel;

    @BindDimen(R.dimen.text_small) int positionAndCompanyTextSize;
    @BindDimen(R.dimen.margin_small) int textMargin;

    /**
     * Outer size of the badge icon; with the inherited badgeSize it sets the border width in
     * bindBadge.
     */
    private int photoSize;

    private TimeLinePhotoContentEntry photoEntry;

    public AttachedPhotoViewHolder(BaseSocialContentAdapter baseSocialContentAdapter, AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper, View viewToInflate, ViewGroup viewForInflateUnder) {
        // createView runs before the super constructor, so the header class binds views from the
        // freshly inflated photo layout.
        super(baseSocialContentAdapter, avatarHoldersHelper, createView(viewToInflate, viewForInflateUnder));

        photoSize = Utils.dipToPixels(viewToInflate.getContext(), 44);
        badgeSize = Utils.dipToPixels(viewToInflate.getContext(), 40);

        int attachedImageViewRoundCornerRadius = Utils.dipToPixels(viewToInflate.getContext(), 2);

        // Only the two bottom corners are rounded; the top corners stay square.
        mImageView.setCornerRadius(0, 0, attachedImageViewRoundCornerRadius, attachedImageViewRoundCornerRadius);
    }

    public static View createView(View viewToInflate, ViewGroup viewForInflateUnder) {
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied; addView then gives it the parent's default layout params.
        View inflatedView = LayoutInflater.from(viewToInflate.getContext()).inflate(R.layout.layout_timeline_attached_photo, null, false);
        viewForInflateUnder.addView(inflatedView);
        return inflatedView;
    }

    @Override
    public void bindView(AbstractTimeLineContentEntry abstractTimeLineContentEntry, Context context) {
        // The adapter's context is passed to the header binding instead of the context argument;
        // the context argument is still used for progress and image loading below.
        super.bindView(abstractTimeLineContentEntry, getBaseSocialContentAdapter().getContext());
        photoEntry = (TimeLinePhotoContentEntry) abstractTimeLineContentEntry;

        final String caption = photoEntry.attrs.title;
        final List<Attachment> attachments = photoEntry.attachments;

        mMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence markedMentions = MentionsHelper.markMentions(caption, attachments, getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());

        // A caption that yields no text after mention marking hides the view, so the photo is not
        // preceded by an empty gap.
        if (TextUtils.isEmpty(markedMentions)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMessageTextView.getLayoutParams();
            lp.leftMargin = textMargin;
            lp.rightMargin = textMargin;
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(markedMentions);
        }

        // A remote URL is preferred; the local URI is used only when no URL is set, for example
        // for a photo still being posted from the device.
        Uri uri = photoEntry.attrs.url != null ? Uri.parse(photoEntry.attrs.url) : photoEntry.attrs.localImageUri;
        // Progress values are delivered on the main thread because they update the progress wheel
        // directly.
        rx.Observable<Integer> observable = BaseBrivivelApplication.getApp(context).getImageLoadingProgress(uri)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        addSubscription(observable
                        .subscribe(mProgressWheel::setProgress)
        );

        loadImage(context, uri);

        // The badge's clickability comes from the negated Boolean returned by Utils.nullSafe, with
        // false as the fallback argument.
        setBadgeClickable(!(Boolean) Utils.nullSafe(AttachedPhotoBindCallable.create(this), false), photoEntry);
    }

    Object hiddenStatus() {
        return photoEntry.hidden.status;
    }

    protected void setBadgeClickable(boolean isAllowed, final TimeLinePhotoContentEntry entry) {
        // When not allowed, clicks are switched off without removing a listener that a previous
        // bind may have set.
        if (!isAllowed) {
            badgeLayout.setClickable(false);
        } else {
            badgeLayout.setOnClickListener(AttachedPhotoBadgeClickListener.create(this, entry));
        }
    }

    void openOwnerProfile(TimeLinePhotoContentEntry entry, View v) {
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(new AttendeeProfileFragmentBuilder(entry.owner.id).build());
    }

    /**
     * Resets the row to its loading state before subscribing: not clickable, no retry area, and a
     * progress wheel back at zero. A retry therefore starts from the same state as a first load.
     */
    private void loadImage(final Context context, final Uri uri) {
        itemView.setClickable(false);
        mRetryHolder.setVisibility(View.GONE);
        mProgressWheel.resetProgress();
        mProgressWheel.setVisibility(View.VISIBLE);

        addSubscription(Utils.loadTimelineImageObservable(context, uri, mImageView)
                .subscribe(AttachedPhotoLoadedAction.create(this), AttachedPhotoLoadErrorAction.create(this, context, uri))
        );
    }

    void onPhotoClick(View view) {
        openDetailedScreen();
    }

    /**
     * Clicks are enabled only after a successful load, so opening the detailed screen never shows
     * a missing image.
     */
    void onImageLoaded(Void v) {
        mProgressWheel.setVisibility(View.GONE);
        itemView.setOnClickListener(AttachedPhotoSelectClickListener.create(this));
    }

    void retryLoad(Context context, Uri uri, View view) {
        loadImage(context, uri);
    }

    /**
     * On failure the retry area appears and the row click listener is built with the same context
     * and URI, so retryLoad can reload the same image.
     */
    void onImageLoadFailed(Context context, Uri uri, Throwable e) {
        mProgressWheel.setVisibility(View.GONE);
        mRetryHolder.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(AttachedPhotoClickListener.create(this, context, uri));
    }

    private void openDetailedScreen() {
        // The photo holder passes true as the second flag, while AttachedPostViewHolder passes
        // false.
        PostDetailsFragment fragment = PostDetailsFragment.newInstance(photoEntry.id, true, false);
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(fragment);
    }

    @Override
    protected void bindBadge(Attendee attendee, Context context) {
        // Enlarges the icon to photoSize and adds a white border of half the difference. For
        // example, with sizes of 88 and 80 pixels the border is 4, so the image inside measures 88
        // - 2·4 = 80, the same as badgeSize.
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
        // COMPLEX_UNIT_PX is needed because the bound dimension is already in pixels; scaled units
        // would enlarge it a second time.
        badgePositionAndCompany.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
    }
}
