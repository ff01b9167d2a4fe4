/*
 * Shows a swipeable pager of photo posts, where each page is fed by its own latest-value stream of
 * fetched details. onCreate reads the post ids and the start position (or the saved one), opens
 * one empty stream per post and starts a fetch for each. A fetch retries on error and pushes its
 * results into that post's stream. The adapter combines each page's stream with the set of hidden
 * content ids from the briefcase, flags hidden posts and binds them on the main thread. The
 * current position sits in a subject that page changes update and that save, resume and view setup
 * read back.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.ProgressWheel;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class PhotoDetailsFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @Inject Context context;
    @Inject KeenHelper keenHelper;
    @Inject SocialProvider socialProvider;
    @Inject ReactiveDataFacade reactiveDataFacade;
    @Inject MyAttendeeDataset myAttendeeDataset;
    @Inject HubSettingsReactiveDataset hubSettingsReactiveDataset;
    @Inject AppMetadataHelper appMetadataHelper;
    @Inject LocalTimelineManager localTimelineManager;

    public static final String SELECTED_ITEM = "selected_item";

    private String[] photoPostIds;

    private List<BehaviorSubject<TimelineDetails>> mDetailsObservables;
    private BehaviorSubject<Integer> mSelectedItem;

    private PagerAdapter mAdapter;

    /**
     * Copies the entry ids in order, so page i shows entry i of the group.
     */
    public static PhotoDetailsFragment newInstance(TimeLineDisplayGroup timeLineGroup, int selected) {

        final String[] photoPostIds = new String[timeLineGroup.entry.size()];

        for (int i = 0; i < timeLineGroup.entry.size(); i++) {
            photoPostIds[i] = timeLineGroup.entry.get(i).id;
        }

        return newInstance(photoPostIds, selected);
    }

    /**
     * Stores the ids and start page under the keys onCreate reads back. selected must index into
     * the array, since onResume fetches the post at that index.
     */
    public static PhotoDetailsFragment newInstance(String[] photoPostList, int selected) {
        final Bundle args = new Bundle();
        args.putInt("selected", selected);
        args.putStringArray("photoPostIds", photoPostList);

        final PhotoDetailsFragment fragment = new PhotoDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_photo_details;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPostIds = getArguments().getStringArray("photoPostIds");

        final int selected;

        // A saved position wins over the argument, so a recreated fragment reopens on the page
        // last shown rather than the one it was launched with.
        if (savedInstanceState != null) {
            selected = savedInstanceState.getInt(SELECTED_ITEM);
        } else {
            selected = getArguments().getInt("selected");
        }
        // BehaviorSubject keeps the latest position, so the toBlocking().first() calls elsewhere
        // return at once instead of waiting.
        mSelectedItem = BehaviorSubject.create(selected);

        final int size = photoPostIds.length;
        mDetailsObservables = new ArrayList<>(size);

        // Each subject is added before its fetch starts, so onPhotoDetailsFetched can index it.
        // Only the start page passes true. For example, 3 posts with selected 1 fetch posts 0, 1
        // and 2 with flags false, true and false.
        for (int i = 0; i < size; i++) {
            mDetailsObservables.add(BehaviorSubject.create());
            requestUpdateFor(i, selected == i);
        }

        // The adapter reads the injected context here, so injection must already have happened.
        mAdapter = new PhotoPagerAdapter(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current position is read synchronously so that onCreate can restore it.
        outState.putInt(SELECTED_ITEM, mSelectedItem.toBlocking().first());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the visible page on every resume without reporting a view. On first start this
        // runs alongside the fetch onCreate made for the same page.
        requestUpdateFor(mSelectedItem.toBlocking().first(), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps two pages on each side attached, so at most five page roots exist at once, within
        // the pool of ten.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each swipe updates the shared position that save, resume and setCurrentItem
                // read.
                mSelectedItem.onNext(position);
            }
        });

        // Called after setAdapter so the pager can jump to the saved or launched page.
        mViewPager.setCurrentItem(mSelectedItem.toBlocking().first());
    }

    /**
     * Fetches the photo post at the given position and pushes it to that page's details observable.
     * A content view is reported for it when {@code forceReload} is set.
     */
    private void requestUpdateFor(final int position, final boolean forceReload) {
        // position must be a valid index, with one id per page.
        final String postId = photoPostIds[position];
        // retry() with no limit resubscribes after every error, and doOnError logs each failure
        // first, so a failing fetch is repeated rather than ending the stream.
        addOnDestroySubscription(
                socialProvider.fetchTimelinePhotoThread(postId)
                .doOnError(PhotoDetailsFragment::logFetchError)
                .retry()
                .subscribe(details -> onPhotoDetailsFetched(forceReload, postId, position, details))
        );
    }

    /**
     * Runs on every emission of a fetch. It reports a view with the owner's id only when
     * forceReload is true, then publishes the details so a page bound to that position rebinds.
     */
    final void onPhotoDetailsFetched(
            final boolean forceReload, final String postId, final int position, final TimelineDetails details
    ) {
        if (forceReload) {
            keenHelper.reportViewContentScreenOf(details.owner.id, postId);
        }
        mDetailsObservables.get(position).onNext(details);
    }

    static void logFetchError(final Throwable error) {
        timber.log.Timber.e(error, "Failed to fetch photo details");
    }

    /**
     * Keeps only the content-hide entries and collects their content ids into a set. Duplicates
     * collapse, and a list with no hide entries gives an empty set. For example, two hide entries
     * for a and one for b give {a, b}.
     */
    static Observable<Set<String>> buildHiddenContentObservable(List<?> briefcaseItems) {
        return Observable.from(briefcaseItems).ofType(ContentHideBriefcase.class)
                .map(PhotoDetailsFragment::contentIdOf).toList().map(HashSet::new);
    }

    static String contentIdOf(ContentHideBriefcase briefcase) {
        // Casts attrs to the hide-specific type, so a hide entry with other attrs throws
        // ClassCastException.
        return ((ContentHideBriefcase.ContentHideAttrs) briefcase.attrs).contentId;
    }

    /**
     * Changes the details object in place and returns it. It only ever sets the flag to true and
     * never clears it.
     */
    static TimelineDetails markHidden(final TimelineDetails details, final Set<String> contentIds) {
        if (contentIds.contains(details.id)) {
            details.hidden.status = true;
        }
        return details;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private Context context;
        /**
         * Recycled page roots, up to ten; a view released while the pool is full is not kept.
         */
        private Pools.Pool<RelativeLayout> viewPool = new Pools.SimplePool<>(10);

        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses a pooled root when one is free, otherwise inflates one without attaching it,
            // since addView below attaches it.
            RelativeLayout rootView = viewPool.acquire();
            if (rootView == null) {
                rootView = (RelativeLayout) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.details_photo_item, container, false);
            }

            final View retryContainer = rootView.findViewById(R.id.retry_container);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.image_view);
            final ProgressWheel progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress);
            final View retryButton = rootView.findViewById(R.id.retry_holder);
            final View hiddenLayout = rootView.findViewById(R.id.hidden_layout);

            imageView.setMinimumDpi(80);

            // Collects every subscription made for this page, including those bindDetails adds, so
            // one unsubscribe in destroyItem stops them all.
            final CompositeSubscription bindingSubject = new CompositeSubscription();

            //all blacklisted ids with respect to current briefcase membership
            final Observable<Set<String>> blacklistBriefcase =
                    getBaseActivity().getBriefcaseHelper().getBriefcaseObservable()
                            .flatMap(PhotoDetailsFragment::buildHiddenContentObservable);

            // combineLatest waits until both the details and the hidden set have emitted, then
            // re-emits when either changes. A refetch or a briefcase change therefore rebinds the
            // page on the main thread, where views may be touched.
            bindingSubject.add(Observable.combineLatest(mDetailsObservables.get(position), blacklistBriefcase, PhotoDetailsFragment::markHidden)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            details -> bindDetails(
                                    hiddenLayout, bindingSubject, progressWheel, retryButton, retryContainer, imageView, details
                            )
                    )
            );

            // A pooled root may still carry an earlier page's subscriptions in its tag; they are
            // stopped before the new set replaces them.
            if (rootView.getTag() instanceof Subscription) {
                ((Subscription) rootView.getTag()).unsubscribe();
            }
            rootView.setTag(bindingSubject);
            // The root itself is returned as the page key, which isViewFromObject compares
            // against.
            container.addView(rootView, 0);
            return rootView;
        }

        /**
         * Runs on each combined emission, so each rebind adds another progress subscription to the
         * same composite; destroyItem releases them all together.
         */
        final void bindDetails(
                final View hiddenLayout,
                final CompositeSubscription bindingSubject,
                final ProgressWheel progressWheel,
                final View retryButton,
                final View retryContainer,
                final SubsamplingScaleImageView imageView,
                final TimelineDetails details
        ) {
            final boolean hidden = details.hidden.status;
            // A hidden post shows its overlay and makes it clickable; a visible post removes it
            // from layout.
            hiddenLayout.setClickable(hidden);
            hiddenLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);

            final Uri contentUri = Uri.parse(details.attrs.get("url"));

            // Progress for this image address drives the wheel, delivered on the main thread.
            bindingSubject.add(
                    BaseBrivivelApplication.getApp(context)
                    .getImageLoadingProgress(contentUri)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(progressWheel::setProgress)
            );

            // The callback gets the page's views and the composite and is run once right away.
            final Action0 loadAction = new PhotoDetailsBinderCallback(getActivity(), contentUri, bindingSubject,
                    progressWheel, retryButton, retryContainer, imageView);

            loadAction.call();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Stops the page's subscriptions before its root is detached and pooled, so a reused
            // root gets no updates from its old position.
            RelativeLayout rootView = (RelativeLayout) object;
            ((Subscription) rootView.getTag()).unsubscribe();
            container.removeView(rootView);
            viewPool.release(rootView);
        }

        @Override
        public int getCount() {
            // One page per post id, fixed at onCreate.
            return mDetailsObservables.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the root view returned by instantiateItem.
            return view.equals(object);
        }
    }
}
