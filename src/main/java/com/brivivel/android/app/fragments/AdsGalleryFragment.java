/*
 * Shows an advertisement as a full-screen swipeable gallery of its images, with a header
 * describing the advertised speaker, sponsor or exhibitor and a button that opens the ad's link.
 * newInstance stores the advertisement as JSON in the arguments. onCreate parses it back with the
 * injected ObjectMapper and builds the pager adapter; onViewCreated then fills the header,
 * attaches the adapter and wires the clicks. Each page loads its image through Rx subscriptions
 * kept on the page view, which destroyItem or the end of the fragment's view cancels.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ProgressWheel;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class AdsGalleryFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * The same key is used in the arguments and in saved state, so onCreate reads the page index
     * from either one with one name.
     */
    private static final String SELECTED_ITEM = "selected_item";
    private static final String PARAM_ADVERTISEMENT = "ad_serialized";
    private static final String PARAM_MY_ATTENDEE_ID = "param_my_attendee_id";

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.image_controls_layout)
    ViewGroup mControlsViewGroup;
    @BindView(R.id.ads_header_photo_image_view)
    RoundedImageView mTargetImageView;
    @BindView(R.id.ads_header_title)
    TextView adsTitle;
    @BindView(R.id.ads_header_subtitle)
    TextView adsSubtitle;
    @BindView(R.id.ads_button)
    BrivivelButton mAdsButton;
    @BindView(R.id.target_layout)
    View mTargetView;
    @BindView(R.id.ads_header_time_text_view)
    View timeTV;

    @BindDimen(R.dimen.margin_large)
    int speakerIconSize;
    @BindDimen(R.dimen.margin_extra_medium)
    int sponsorIconHeight;
    @BindDimen(R.dimen.sponsor_icon_width)
    int sponsorIconWidth;

    @BindView(R.id.attendee_description_layout)
    View attendeeDescriptionLayout;
    @Inject
    KeenHelper keenHelper;
    @Inject
    ObjectMapper objectMapper;
    private PagerAdapter mAdapter;
    /**
     * Page to show when the pager is attached; it is set only in onCreate and does not follow
     * later swipes.
     */
    private int mSelected;
    /**
     * Builds the letter-avatar drawable used as the speaker image's placeholder and error image in
     * onViewCreated.
     */
    private AvatarUtils.AvatarHoldersHelper<AdsGalleryFragment> letterHelper = new AvatarUtils.AvatarHoldersHelper<>();

    private Advertisement mAdvertisement;
    private String mMyAttendeeId;

    public static AdsGalleryFragment newInstance(Advertisement advertisement,
                                                 String myAttendeeId,
                                                 int selected,
                                                 ObjectMapper objectMapper) {
        // A Bundle cannot hold the Advertisement object itself, so it is stored as a JSON string
        // and parsed again in loadAdvertisement.
        try {
            Bundle args = new Bundle();
            args.putInt(SELECTED_ITEM, selected);
            args.putString(PARAM_ADVERTISEMENT, objectMapper.writeValueAsString(advertisement));
            args.putString(PARAM_MY_ATTENDEE_ID, myAttendeeId);

            AdsGalleryFragment fragment = new AdsGalleryFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (JsonProcessingException e) {
            // This null return is reached only if throwUnchecked returns normally.
            Utils.throwUnchecked(e);
            return null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ads_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMyAttendeeId = args.getString(PARAM_MY_ATTENDEE_ID);


        // loadAdvertisement uses the injected objectMapper, so injectMembers must have run before
        // this line.
        mAdvertisement = Utils.swallowExceptions(this::loadAdvertisement);

        List<Image> photos = mAdvertisement.attrs.images;

        // Saved state wins over the arguments, so a recreated fragment returns to the page the
        // user was on. Example: opened at 0, swiped to 3, then rotated, so the saved 3 is used.
        mSelected = savedInstanceState == null ? getArguments().getInt(SELECTED_ITEM) : savedInstanceState.getInt(SELECTED_ITEM);
        // The adapter is built here, before any view exists, and is attached to the pager only in
        // onViewCreated.
        mAdapter = new AdsGalleryPagerAdapter(photos);
    }

    /*package*/ Advertisement loadAdvertisement() throws java.io.IOException {
        return objectMapper.readValue(getArguments().getString(PARAM_ADVERTISEMENT), Advertisement.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live pager position rather than mSelected, because mSelected is not updated
        // while the user swipes.
        outState.putInt(SELECTED_ITEM, mViewPager.getCurrentItem());
    }

    @Override
    public boolean isBelowToolbar() {
        return true;
    }

    private void toggleControls() {
        // Opaque controls (alpha 1) fade to 0 and end GONE; any other alpha fades to 1 and ends
        // VISIBLE.
        final boolean controlsHidden = mControlsViewGroup.getAlpha() == 1;
        // Made visible before animating, so a fade-in can be seen when the group was GONE.
        mControlsViewGroup.setVisibility(View.VISIBLE);
        final float endAlpha = controlsHidden ? 0f : 1f;
        mControlsViewGroup.animate()
                .alpha(endAlpha)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Setting the final alpha here means the next toggle reads exactly 1 or 0
                        // and picks the opposite direction.
                        mControlsViewGroup.setAlpha(endAlpha);
                        mControlsViewGroup.setVisibility(controlsHidden ? View.GONE : View.VISIBLE);
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final AdsTarget target = mAdvertisement.entities.target;

        int attendeeImageSize;

        // Speakers get a square icon of speakerIconSize; every other target uses the sponsor
        // height, with its width set further down.
        if (target instanceof Speaker) {
            attendeeImageSize = speakerIconSize;
        } else {
            attendeeImageSize = sponsorIconHeight;
        }

        timeTV.setVisibility(View.GONE);

        String position = Utils.nullSafe(target::getPosition);
        String company = Utils.nullSafe(target::getCompany);


        // Subtitle choice: if both are empty it is hidden; if only position is set it shows
        // position; if only company is set it shows company; if both are set it uses the
        // position_at_company format with position, then company.
        if (TextUtils.isEmpty(position) && TextUtils.isEmpty(company)) {
            adsSubtitle.setVisibility(View.GONE);
        } else {

            CharSequence subtitleText = null;
            if (TextUtils.isEmpty(company)) {
                subtitleText = position;
            } else if (TextUtils.isEmpty(position)) {
                subtitleText = company;
            } else {
                subtitleText = Utils.getText(getContext(), R.string.position_at_company, position, company);
            }

            adsSubtitle.setText(subtitleText);

            adsSubtitle.setVisibility(View.VISIBLE);
        }


        adsTitle.setText(Utils.nullSafe(target::getName));


        adsTitle.setTextColor(Color.WHITE);
        adsSubtitle.setTextColor(Color.WHITE);

        // The description row gets the same height as the image chosen above.
        Utils.setViewHeight(attendeeDescriptionLayout, attendeeImageSize);
        mTargetImageView.getLayoutParams().height = attendeeImageSize;
        // Width is speakerIconSize for a speaker, matching its height, and sponsorIconWidth for
        // any other target.
        mTargetImageView.getLayoutParams().width = target instanceof Speaker ? speakerIconSize : sponsorIconWidth;
        mTargetImageView.invalidate();

        com.squareup.picasso.RequestCreator image =
                com.squareup.picasso.Picasso.with(getContext()).load(Utils.nullSafe(target::getImageUrl));
        // Speakers show as a borderless circle with a letter avatar while loading or on failure.
        // Other targets get a rounded 4dp border, 1dp wide, and the wide placeholder.
        if (target instanceof Speaker) {
            mTargetImageView.setBackground(null);
            mTargetImageView.setBorderWidth(0f);
            mTargetImageView.setCornerRadius(0f);
            mTargetImageView.setOval(true);

            // set placeholder
            BitmapDrawable avatarDrawable = letterHelper.getAvatarDrawable(getContext(), this, mTargetImageView, (Speaker) target, speakerIconSize);
            image.error(avatarDrawable).placeholder(avatarDrawable);
        } else {
            mTargetImageView.setBackgroundResource(R.drawable.border_rounded_corners);
            mTargetImageView.setBorderWidth((float) Utils.dipToPixels(getContext(), 1));
            mTargetImageView.setCornerRadius(Utils.dipToPixels(getContext(), 4));
            mTargetImageView.setOval(false);

            // set placeholder
            image.error(R.drawable.wide_guide_placeholder).placeholder(R.drawable.wide_guide_placeholder);
        }
        // The Picasso request starts only here, after the placeholder and error images are chosen.
        image.into(mTargetImageView);

        // Keeps two pages on each side of the current one alive, so at most five pages exist at
        // once, within the pool's ten slots.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // Set after the adapter, because the pager has no pages before that.
        mViewPager.setCurrentItem(mSelected);

        final Advertisement.AdAttrs adAttrs = mAdvertisement.attrs;
        final String url = adAttrs.url;

        mAdsButton.setText(adAttrs.button);
        // Each click is reported through keenHelper before the browser opens; url is captured
        // once, when the view is created.
        mAdsButton.setOnClickListener(v -> {
            keenHelper.reportAdsAction(mAdvertisement, mMyAttendeeId);
            IntentUtils.openBrowser(getActivity(), url);
        });



        // Opens the details screen for the target's runtime type, after reporting the view with
        // the ad's id and the source "ad". For a target of any other type the click does nothing.
        mTargetView.setOnClickListener(v -> {
            if (target instanceof Speaker) {
                Speaker speaker = (Speaker) target;
                keenHelper.reportObjectDetails(speaker.featureId, speaker.type, speaker.id, mAdvertisement.id, "ad");
                getBaseActivity().switchContent(SpeakerDetailsFragment.newInstance(speaker));
            } else if (target instanceof Sponsor) {
                Sponsor sponsor = (Sponsor) target;
                keenHelper.reportObjectDetails(sponsor.featureId, sponsor.type, sponsor.id, mAdvertisement.id, "ad");
                getBaseActivity().switchContent(SponsorDetailsFragment.newInstance(sponsor));
            } else if (target instanceof Exhibitor) {
                Exhibitor exhibitor = (Exhibitor) target;
                keenHelper.reportObjectDetails(exhibitor.featureId, exhibitor.type, exhibitor.id, mAdvertisement.id, "ad");
                getBaseActivity().switchContent(ExhibitorDetailsFragment.newInstance(exhibitor));
            }
        });

    }

    @Override
    public void injectMembers(AppStageComponent graph) {
        // Fills keenHelper and objectMapper; loadAdvertisement reads objectMapper, so this must
        // run before onCreate reaches it.
        graph.inject(this);
    }

    /**
     * Each page is a RelativeLayout that also serves as the page object, and its tag holds the
     * CompositeSubscription that destroyItem cancels.
     */
    public class AdsGalleryPagerAdapter extends PagerAdapter {

        /**
         * Removed pages are kept for reuse; SimplePool holds at most 10, and a layout released
         * into a full pool is dropped.
         */
        private Pools.Pool<RelativeLayout> pool = new Pools.SimplePool<>(10);

        private List<Image> images;

        /*package*/ AdsGalleryPagerAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses a pooled layout when there is one, otherwise inflates a new one without
            // attaching it; the container gets it further down.
            RelativeLayout relativeLayout = pool.acquire();
            if (relativeLayout == null) {
                relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.details_photo_item, container, false);
            }
            final View retryContainer = relativeLayout.findViewById(R.id.retry_container);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) relativeLayout.findViewById(R.id.image_view);
            final ProgressWheel progressWheel = (ProgressWheel) relativeLayout.findViewById(R.id.progress);
            final View retryHolder = relativeLayout.findViewById(R.id.retry_holder);

            imageView.setMinimumDpi(80);
            // Every page's image toggles the same shared controls group.
            imageView.setOnClickListener(view -> toggleControls());

            final Uri uri = Uri.parse(images.get(position).getURL());

            // One CompositeSubscription gathers the progress stream and every load attempt of this
            // page, so one unsubscribe stops them all.
            final CompositeSubscription subscriptions = new CompositeSubscription();
            // The pager destroys no page when the fragment's view goes, so the view's end cancels
            // them too.
            addOnDestroyViewSubscription(subscriptions);
            // Progress values move to the main thread before they touch the wheel.
            subscriptions.add(BaseBrivivelApplication.getApp(getActivity())
                    .getImageLoadingProgress(uri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressWheel::setProgress));

            // Loads the image; on failure the retry view restarts this action
            final Action0 load = new Action0() {
                @Override
                public void call() {
                    // Blocks retry taps while a load runs; setOnClickListener in the error branch
                    // makes the container clickable again.
                    retryContainer.setClickable(false);
                    retryHolder.setVisibility(View.GONE);

                    progressWheel.resetProgress();
                    progressWheel.setVisibility(View.VISIBLE);

                    // Each retry adds one more subscription to the same composite, so retries are
                    // cancelled along with the page.
                    subscriptions.add(
                            RxUtils.loadImageBitmapObservable(getActivity(), uri)
                                    .subscribe(bitmap -> {
                                                imageView.setImage(ImageSource.bitmap(bitmap));
                                                progressWheel.setVisibility(View.GONE);
                                            },
                                            error -> {
                                                progressWheel.setVisibility(View.GONE);
                                                retryHolder.setVisibility(View.VISIBLE);
                                                // call() is this same Action0, so a tap repeats the
                                                // whole load with the progress reset.
                                                retryContainer.setOnClickListener(v -> call());
                                            }));
                }
            };
            load.call();

            // destroyItem finds the subscriptions to cancel through this tag.
            relativeLayout.setTag(subscriptions);
            container.addView(relativeLayout, 0);
            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Loads are cancelled first so no callback touches a layout that is back in the pool;
            // then it is detached and released.
            RelativeLayout view = (RelativeLayout) object;
            ((Subscription) view.getTag()).unsubscribe();
            container.removeView(view);
            pool.release(view);
        }

        @Override
        public int getCount() {
            // An empty image list gives a pager with no pages.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so a view matches only its own page.
            return view.equals(object);
        }
    }
}
