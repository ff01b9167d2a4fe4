/*
 * Renders one sponsored timeline item. Each item has a shared header naming the advertised
 * speaker, sponsor or exhibitor, a caption, and a body whose kind depends on the entry type: a
 * banner image, a swipeable image gallery or a bookmarkable session. The constructor inflates the
 * outer ad layout, then inflates the type-specific body into mSponsoredContainer. bindView runs
 * for each item: it fills the header, binds a small holder class to the body views the first time
 * it needs one, and wires clicks that report analytics through KeenHelper and then switch screens
 * or open links. Gallery page positions survive recycling through the adapter's custom store,
 * keyed by advertisement id.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.timeline.BaseSocialContentAdapter;
import com.brivivel.android.app.adapters.timeline.TimelineViewHolder;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragmentBuilder;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.briefcase.AdsHideBriefcase;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.BannerImageView;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.makeramen.roundedimageview.RoundedImageView;

import org.joda.time.DateTimeZone;

public class AdsViewHolder extends TimelineViewHolder {
    @BindView(R.id.ads_header_photo_image_view) RoundedImageView mTargetImageView;
    @BindView(R.id.ads_header_title) TextView adsTitle;
    @BindView(R.id.ads_header_subtitle) TextView adsSubtitle;
    @BindView(R.id.sponsor_layout) View mSponsorLayout;
    @BindView(R.id.caption_text_view) TextView mCaptionTextView;
    @BindView(R.id.moreButton) View mMoreButton;
    @BindView(R.id.ads_header_time_text_view) TextView mTimeTextView;
    @BindView(R.id.button) BrivivelButton mButton;
    @BindView(R.id.sponsor_content_container) FrameLayout mSponsoredContainer;
    @BindView(R.id.attendee_description_layout) View attendeeDescriptionLayout;

    @BindDrawable(R.drawable.timeline_photo_error) Drawable mErrorDrawable;
    @BindDimen(R.dimen.margin_large) int speakerIconSize;
    @BindDimen(R.dimen.margin_extra_medium) int sponsorIconHeight;
    @BindDimen(R.dimen.sponsor_icon_width) int sponsorIconWidth;

    KeenHelper keenHelper;

    protected AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHelper;

    /**
     * Body holders are bound at most once per view holder. The body layout is fixed in the
     * constructor, so later binds reuse the same holder.
     */
    BannerViewHolder bannerHolder;
    GalleryViewHolder galleryHolder;
    SessionViewHolder sessionHolder;

    // create on demand
    AdsGalleryPagerAdapter galleryAdapter;
    SessionReminderController sessionReminderController;

    /**
     * Fixed for the life of the holder; it picks the body layout and which branches of bindView
     * run.
     */
    private final TimeLineItem.EntryType adsType;

    /**
     * Replaced at the start of each bindView. Pager listeners and click handlers read this field
     * when they fire, so they act on the ad bound at that moment.
     */
    private Advertisement mAdvertisement;

    public AdsViewHolder(BaseSocialContentAdapter adapter,
                         AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHelper,
                         ViewGroup parent,
                         TimeLineItem.EntryType type) {
        // createView runs before super, building the outer item view from the parent's context.
        super(adapter, createView(LayoutInflater.from(parent.getContext()), parent));
        this.avatarHelper = avatarHelper;
        this.adsType = type;

        // The banner layout is the fallback for every type other than gallery and session.
        int layoutId = R.layout.adapter_item_sponsored_banner;
        if (type == TimeLineItem.EntryType.SPONSOR_ADS_GALLERY) {
            layoutId = R.layout.adapter_item_sponsored_gallery;
        } else if (type == TimeLineItem.EntryType.SPONSOR_ADS_SESSION) {
            layoutId = R.layout.adapter_item_sponsored_session;
        }
        keenHelper = adapter.getSocialAdapterContainer().getBaseActivity().getKeenHelper();
        // Attaches the body inside mSponsoredContainer, which must already be bound at this point.
        // The holder classes later find their views inside this container.
        LayoutInflater.from(parent.getContext()).inflate(layoutId, mSponsoredContainer, true);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {

        mAdvertisement = (Advertisement) item;
        mTimeTextView.setText(Utils.getRelativeTimeSpanString(mAdvertisement.getTimeStamp().getTime(),
                                                              context));

        final AdsTarget target = mAdvertisement.entities.target;
        // Speakers get a square icon of speakerIconSize; every other target gets sponsorIconWidth
        // by sponsorIconHeight. The same height goes to attendeeDescriptionLayout below, so the
        // text block lines up with the icon.
        int imageSize = target instanceof Speaker ? speakerIconSize : sponsorIconHeight;
        mTargetImageView.getLayoutParams().height = imageSize;
        mTargetImageView.getLayoutParams().width = target instanceof Speaker ? speakerIconSize : sponsorIconWidth;
        mTargetImageView.invalidate();

        String subtitle = Utils.nullSafe(target::getSubtitle);
        String subsubtitle = Utils.nullSafe(target::getSubsubtitle);

        // For example, subtitle "CTO" with an empty subsubtitle shows just "CTO". Two non-empty
        // values are joined through the position_at_company string. Two empty values hide the
        // line.
        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(subsubtitle)) {
            adsSubtitle.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(subsubtitle)) {
                adsSubtitle.setText(subtitle);
            } else if (TextUtils.isEmpty(subtitle)) {
                adsSubtitle.setText(subsubtitle);
            } else {
                adsSubtitle.setText(Utils.getText(context, R.string.position_at_company, subtitle, subsubtitle));
            }
            adsSubtitle.setVisibility(View.VISIBLE);
        }

        adsTitle.setText(Utils.nullSafe(target::getTitle));

        Utils.setViewHeight(attendeeDescriptionLayout, imageSize);

        // The listener is replaced on every bind. A target that is none of the three types gets a
        // listener that does nothing.
        mSponsorLayout.setOnClickListener(v -> {
            BaseAppActivity baseActivity = getBaseSocialContentAdapter()
                    .getSocialAdapterContainer()
                    .getBaseActivity();
            if (target instanceof Speaker) {
                Speaker speaker = (Speaker)target;
                keenHelper.reportObjectDetails(speaker.featureId, speaker.type, speaker.id,
                                               mAdvertisement.id, "ad");
                baseActivity.switchContent(SpeakerDetailsFragment.newInstance(speaker));
            } else if (target instanceof Sponsor) {
                Sponsor sponsor = (Sponsor)target;
                keenHelper.reportObjectDetails(sponsor.featureId, sponsor.type, sponsor.id,
                                               mAdvertisement.id, "ad");
                baseActivity.switchContent(SponsorDetailsFragment.newInstance(sponsor));
            } else if (target instanceof Exhibitor) {
                Exhibitor exhibitor = (Exhibitor)target;
                keenHelper.reportObjectDetails(exhibitor.featureId, exhibitor.type, exhibitor.id,
                                               mAdvertisement.id, "ad");
                baseActivity.switchContent(ExhibitorDetailsFragment.newInstance(exhibitor));
            }
        });

        Picasso picasso = Picasso.with(context);
        RequestCreator requestCreator = picasso.load(Utils.nullSafe(target::getIconUrl));
        // Speakers are drawn as plain ovals, with avatarHelper's drawable as placeholder and error
        // image. Other targets get a 1dp border, 4dp corners and the wide guide placeholder.
        if (target instanceof Speaker) {
            // Every styling property is set in both branches because a recycled view may still
            // carry the other branch's settings.
            mTargetImageView.setBackground(null);
            mTargetImageView.setBorderWidth(0f);
            mTargetImageView.setCornerRadius(0f);
            mTargetImageView.setOval(true);
            BitmapDrawable drawable =
                    avatarHelper.getAvatarDrawable(context, this, mTargetImageView,
                                                   (Speaker) target, speakerIconSize);
            requestCreator.error(drawable).placeholder(drawable);
        } else {
            mTargetImageView.setBackgroundResource(R.drawable.border_rounded_corners);
            mTargetImageView.setBorderWidth((float) Utils.dipToPixels(context, 1));
            mTargetImageView.setCornerRadius(Utils.dipToPixels(context, 4));
            mTargetImageView.setOval(false);
            requestCreator.error(R.drawable.wide_guide_placeholder).placeholder(R.drawable.wide_guide_placeholder);
        }

        requestCreator.into(mTargetImageView);

        Advertisement.AdAttrs attrs = mAdvertisement.attrs;
        mCaptionTextView.setText(attrs.caption);

        if (adsType != TimeLineItem.EntryType.SPONSOR_ADS_GALLERY) {

            // Binding looks up views inside the container, so it only needs to happen once per
            // holder.
            if (bannerHolder == null) {
                bannerHolder = new BannerViewHolder();
                ButterKnife.bind(bannerHolder, mSponsoredContainer);
            }


            Utils.loadTimelineImageOrDefault(context,
                                             Utils.nullSafe(() -> attrs.image.origin.cropUrl),
                                             bannerHolder.mBannerImageView,
                                             mErrorDrawable);
        } else {

            if (galleryHolder == null) {
                galleryHolder = new GalleryViewHolder();
                ButterKnife.bind(galleryHolder, mSponsoredContainer);
            }

            // The listener, page margin and adapter are attached only when the adapter is first
            // created, so rebinding does not stack listeners on the pager.
            if (galleryAdapter == null) {
                galleryAdapter = new AdsGalleryPagerAdapter();

                galleryHolder.mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Remembers the selected page under the current ad id, so a recycled or
                        // rebound item can restore it.
                        getBaseSocialContentAdapter()
                                .getCustomStore()
                                .put(mAdvertisement.id, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Swipe-to-refresh stays disabled while the pager is dragging or settling,
                        // so a sideways swipe is not read as a pull to refresh.
                        getBaseSocialContentAdapter()
                                .getSocialAdapterContainer()
                                .disableSwipeToRefresh(state != ViewPager.SCROLL_STATE_IDLE);
                    }
                });
                // Keeps up to two pages on each side of the current one alive.
                galleryHolder.mPager.setOffscreenPageLimit(2);
                galleryHolder.mPager.setPageMargin(context.getResources()
                        .getDimensionPixelSize(R.dimen.margin_extra_small));
                galleryHolder.mPager.setAdapter(galleryAdapter);
            }

            // The images and the click listener are replaced on every bind, because the one
            // adapter serves whichever ad the holder shows.
            galleryAdapter.setImages(mAdvertisement.attrs.images);
            galleryAdapter.setAdsClickListener(this::onGalleryImageClick);

            Object currentPosition = getBaseSocialContentAdapter()
                    .getCustomStore().get(mAdvertisement.id);

            // The stored page is restored only if it is an Integer below the current image count.
            // For example, a stored 3 with 2 images falls back to 0. The result is written back,
            // so the store holds a page that is valid for this ad's images.
            int position = 0;
            if (currentPosition != null &&
                currentPosition instanceof Integer &&
                (int)currentPosition < galleryHolder.mPager.getAdapter().getCount()) {
                position = (Integer)currentPosition;
            }
            galleryHolder.mPager.setCurrentItem(position);
            getBaseSocialContentAdapter()
                    .getCustomStore().put(mAdvertisement.id, position);
        }

        // Session ads have no call-to-action button; the body click and the bookmark button take
        // its place.
        if (adsType != TimeLineItem.EntryType.SPONSOR_ADS_SESSION) {
            mButton.setVisibility(View.VISIBLE);

            // The link defaults to attrs.url. For "ads.app" it switches to attrs.googlePlay
            // whatever that holds. For "ads.document" it switches to attrs.fileurl, but only when
            // that is non-empty.
            String adUrl = attrs.url;
            if (TextUtils.equals(mAdvertisement.type, "ads.app")) {
                adUrl = attrs.googlePlay;
            } else if (TextUtils.equals(mAdvertisement.type, "ads.document")
                    && !TextUtils.isEmpty(attrs.fileurl)) {
                adUrl = attrs.fileurl;
            }

            mButton.setText(attrs.button);
            // Copied into a final local so the lambda captures this bind's link.
            final String url = adUrl;
            mButton.setOnClickListener(o -> openAdLink(context, url, o));
        } else {
            mButton.setVisibility(View.GONE);

            if (sessionHolder == null) {
                sessionHolder = new SessionViewHolder();
                ButterKnife.bind(sessionHolder, mSponsoredContainer);
            }

            fillSession(mAdvertisement);
        }

        mMoreButton.setOnClickListener(p -> showHideMenu(context, p));
    }

    /**
     * Reports the ad action with the current attendee id before handing the link to the browser.
     */
    final void openAdLink(Context context, String url, View view) {
        getBaseSocialContentAdapter()
                .getSocialAdapterContainer().getBaseActivity()
                .getKeenHelper().reportAdsAction(mAdvertisement,
                                                 getBaseSocialContentAdapter().getMyAttendeeId());
        IntentUtils.openBrowser(context, url);
    }

    /**
     * Offers a single Hide item. Choosing it saves an AdsHideBriefcase for this ad id locally and
     * consumes the click.
     */
    final void showHideMenu(Context context, View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu()
                .add(context.getString(R.string.hide))
                .setOnMenuItemClickListener(it -> {
                    getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                            .getBriefcaseHelper().saveLocal(new AdsHideBriefcase(mAdvertisement.id));
                    return true;
                });
        menu.show();
    }

    /**
     * Opens the full-screen gallery at the tapped page. It wraps an AdsGalleryFragment for the
     * current ad in a FullScreenActivity intent and starts that activity from the adapter's
     * context.
     */
    final void onGalleryImageClick(int position) {
        AdsGalleryFragment fragment = AdsGalleryFragment.newInstance(mAdvertisement,
                                                                     getBaseSocialContentAdapter().getMyAttendeeId(),
                                                                     position,
                                                                     JsonUtils.buildObjectMapper());
        Intent intent = FullScreenActivity.intent(getBaseSocialContentAdapter()
                                                          .getSocialAdapterContainer()
                                                          .getBaseActivity(),
                                                  fragment);
        getBaseSocialContentAdapter().getContext().startActivity(intent);
    }

    /**
     * Requires sessionHolder to be bound and adv.attrs.session to be non-null, because the
     * session's fields are read without checks.
     */
    private void fillSession(Advertisement adv) {
        Context context = getBaseSocialContentAdapter().getContext();
        Session session = adv.attrs.session;

        Utils.setValueOrHide(session.title, sessionHolder.titleTextView);
        Utils.setValueOrHide(session.location, sessionHolder.locationTextView);
        Utils.setupSessionTracksColors(context, sessionHolder.trackView, session);
        // UTC, date and time, no year
        Utils.setValueOrHide(DateUtils.formatDateRange(context,
                                                       session.startTime.toDateTime(DateTimeZone.UTC).getMillis(),
                                                       session.endTime.toDateTime(DateTimeZone.UTC).getMillis(),
                                                       8217),
                             sessionHolder.timeTextView);

        // The track circles show only when the session has tracks.
        if (session.hasTracks()) {
            sessionHolder.trackView.setVisibility(View.VISIBLE);
        } else {
            sessionHolder.trackView.setVisibility(View.GONE);
        }

        BaseAppActivity baseActivity =  getBaseSocialContentAdapter()
                .getSocialAdapterContainer()
                .getBaseActivity();

        // The controller is fetched once per holder and its sessions are refreshed only then;
        // later binds reuse it as it is.
        if (sessionReminderController == null) {
            sessionReminderController = baseActivity.getAppStageComponent().getSessionReminderController();
            sessionReminderController.updateSessions();
        }

         // Tapping the session body reports both an ad action and an object-details view, then
         // opens the session screen.
         mSponsoredContainer.setOnClickListener(
                 view -> {
                     keenHelper.reportAdsAction(adv, getBaseSocialContentAdapter().getMyAttendeeId());
                     keenHelper.reportObjectDetails(session.featureId, session.type, session.id,
                                                    adv.id, "ad");
                     baseActivity.switchContent(
                             new SessionFragmentBuilder(session.id)
                                     .initialSession(session)
                                     .build());
                 });

        // An anonymous class rather than a lambda, so that call can pass itself back to
        // bindBookmarkButton and stay the callback for the next bookmark change. Each change also
        // reports an ad action.
        rx.functions.Action0 onBookmarkChanged = new rx.functions.Action0() {
            @Override
            public void call() {
                sessionReminderController.bindBookmarkButton(session, sessionHolder.reminderButton, this);
                keenHelper.reportAdsAction(adv, getBaseSocialContentAdapter().getMyAttendeeId());
            }
        };
        sessionReminderController.bindBookmarkButton(session, sessionHolder.reminderButton, onBookmarkChanged);
    }

    /**
     * Holds the banner body's image; bound to mSponsoredContainer by bindView.
     */
    public static class BannerViewHolder {
        @BindView(R.id.mBannerImageView) public BannerImageView mBannerImageView;
    }

    /**
     * Holds the gallery body's pager; bound to mSponsoredContainer by bindView.
     */
    public static class GalleryViewHolder {
        @BindView(R.id.adsPager) public ViewPager mPager;
    }

    public static class SessionViewHolder {
        @BindView(R.id.title) public TextView titleTextView;
        @BindView(R.id.location) public TextView locationTextView;
        @BindView(R.id.session_tracks_view) public TracksCirclesView trackView;
        @BindView(R.id.time) public TextView timeTextView;
        /**
         * Shares the moreButton id with the header's mMoreButton, but binding inside
         * mSponsoredContainer finds the session body's own view.
         */
        @BindView(R.id.moreButton) public ImageView reminderButton;
    }

    /**
     * Because attachToRoot is true, inflate returns the root passed in. The holder's item view is
     * therefore the container from createContainer, with the ad layout inside it.
     */
    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.adapter_item_sponsored_ad, createContainer(parent), true);
    }
}
