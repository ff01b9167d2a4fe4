/*
 * Hosts one feature from the application config, picked by the feature id that create stores in
 * the fragment arguments. onCreateView places the subclass layout inside a swipe-to-refresh
 * container and adds a section header to the sticky area. onViewCreated then subscribes to the
 * config and passes the matching feature to onFeatureLoaded, or switches to the timeline when the
 * id is missing. A pull-to-refresh updates the hub settings and the config provider, and the
 * spinner follows the provider's boolean stream. Subclasses can use the sticky-header layout
 * manager and the adapter observer to keep the header and the empty-state texts in line with the
 * list.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.ui.Source;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.BookmarkController;
import com.github.clans.fab.FloatingActionButton;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * T is the feature type that onAppConfigLoaded casts the looked-up feature to before handing it to
 * onFeatureLoaded.
 */
public abstract class AbstractFeatureFragment<T extends Feature> extends SearchableFragment implements AppStageInjectable {

    @BindView(R.id.empty_text)    protected TextView mEmptyTextView;
    @BindView(R.id.no_content_text) protected TextView mNoContentTextView;
    @BindColor(R.color.feature_fab) int mFabColor;

    @BindView(R.id.fab) FloatingActionButton mFab;

    @BindView(R.id.sticky_content) protected StickyHeaderLayout mStickyHeaderLayout;

    protected SwipeRefreshLayout swipeRefreshLayout;

    BookmarkController bookmarkController;

    private Unbinder mUnbinder;

    /**
     * Not assigned in this class, yet onViewCreated and refreshData dereference it, so it has to
     * be set by the injection that BaseAppFragment.onAttach runs for AppStageInjectable fragments.
     */
    protected HoustonProvider houstonProvider;
    @BriefcaseEventId protected String briefcaseEventId;
    HubSettingsReactiveDataset hubSettingsDataset;
    /**
     * Read in onCreate from the "featureId" argument that create writes, and later used to find
     * the feature in the config and to open the favorites pager.
     */
    protected String featureId;
    /**
     * Arguments key under which create stores the feature name that getTitle returns.
     */
    private static final String PARAM_TITLE = "AbstractFeatureFragment.PARAM_TITLE";
    protected View contentView;

    /**
     * Fragment.instantiate builds the fragment with its no-arg constructor and attaches the
     * arguments, so the id and title survive the fragment being recreated; the cast holds because
     * fragmentClass is the class that was instantiated.
     */
    public static <T extends Feature, F extends AbstractFeatureFragment<T>>
    F create(T feature, Class<F> fragmentClass, Context ctx) {
        Bundle args = new Bundle();
        args.putString("featureId", feature.id);
        args.putString(PARAM_TITLE, feature.name);
        return (F) Fragment.instantiate(ctx, fragmentClass.getName(), args);
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires non-null arguments, such as those that create supplies; otherwise this line
        // throws.
        featureId = getArguments().getString("featureId");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_abstract_feature, container, false);

        // SwipeRefreshLayout handles pull gestures for the child it wraps, so the subclass layout
        // is added as that child.
        contentView = inflater.inflate(getLayoutResId(), null);
        swipeRefreshLayout = (SwipeRefreshLayout) ButterKnife.findById(rootView, R.id.swipe_layout);
        swipeRefreshLayout.addView(contentView);

        final ViewGroup stickyContent = ButterKnife.findById(rootView, R.id.sticky_content);
        stickyContent.addView(inflater.inflate(R.layout.guide_section_header, stickyContent, false));

        // Binding runs after the content and header views have been added, so ids inside them are
        // found too.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This class overrides onCreateView without calling BaseAppFragment's version, so the base
        // unbinder stays null and the unbinder below is the one that releases these bindings.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list;
    }

    @Override
    public String getTitle(Context ctx) {
        return getArguments().getString(PARAM_TITLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated must run first because it creates the view-scoped subscription
        // container used below.
        super.onViewCreated(view, savedInstanceState);

        if (mFab != null) {
            Utils.setFabColor(mFab, mFabColor);
            // Fragments opened from the guide hide the favorites button.
            mFab.setVisibility(isLaunchedFromGuide() ? View.GONE : View.VISIBLE);
        }

        // the refresh indicator ends 64dp below the top
        int paddingTopInPx = Utils.dipToPixels(getBaseActivity(), 48 + 16);
        swipeRefreshLayout.setProgressViewOffset(true, 0, paddingTopInPx);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        );
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        // Tied to the view lifetime, so no config update reaches views that have been destroyed.
        addOnDestroyViewSubscription(houstonProvider.getApplicationConfig()
                .subscribe(this::onAppConfigLoaded));

        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    /*package*/ final void refreshData() {
        // Tied to onDestroy rather than the view, so the settings update keeps going if the view
        // is recreated; its result is ignored.
        addOnDestroySubscription(hubSettingsDataset.update().subscribe(RxUtils.nop()));
        // The provider's booleans drive the spinner directly, so it stops once the provider emits
        // false.
        addOnDestroyViewSubscription(houstonProvider.refresh()
                .subscribe(swipeRefreshLayout::setRefreshing));
    }

    /*package*/ final void onAppConfigLoaded(AppStageConfig appConfig) {
        T feature = (T) appConfig.data.getFeatureById(featureId);
        // An id that is no longer in the config sends the user to a fresh timeline instead of
        // showing an empty screen.
        if (feature == null) {
            getBaseActivity().switchContent(new TimeLineFragment(), Source.FRAGMENT, true);
        } else {
            onFeatureLoaded(feature, appConfig);
        }
    }

    protected abstract void onFeatureLoaded(T feature, AppStageConfig appConfig);

    @SuppressWarnings("unchecked")
    @OnClick(R.id.fab)
    @Optional
    protected void onClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    /**
     * Each non-pre-layout pass is held back until the list is idle, then the sticky header is
     * updated on the main thread; the subscription ends with the view.
     */
    protected LinearLayoutManager getStickyHeaderLayoutManager(RecyclerView recyclerView,
                                                               StickyHeaderSectionIndexer sectionIndexer) {
        RxStateLinearLayoutManager rxStateLinearLayoutManager = new RxStateLinearLayoutManager(getActivity());
        addOnDestroyViewSubscription(rxStateLinearLayoutManager.layoutStates
                .filter(AbstractFeatureFragment::isNotPreLayout)
                .delay(state -> delayedIdleCheck(recyclerView, state))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> applyStickyHeader(recyclerView, sectionIndexer, state)));

        return rxStateLinearLayoutManager;
    }

    // only layout passes that are not pre-layout update the sticky header
    static Boolean isNotPreLayout(RecyclerView.State state) {
        return !state.isPreLayout();
    }

    // holds the layout state back until, 50 ms on, the recycler view is neither animating nor computing layout
    static Observable<Long> delayedIdleCheck(RecyclerView recyclerView, RecyclerView.State state) {
        // delay waits for the first item of this per-state observable; interval ticks at 50, 100,
        // 150 ms and so on, so a list that is busy at 50 ms but idle at 100 ms releases the state
        // at about 100 ms. Ticks arrive on RxJava's computation scheduler, hence the switch to the
        // main thread afterwards.
        return Observable.interval(50L, TimeUnit.MILLISECONDS).filter(tick -> isViewIdle(recyclerView, tick)).first();
    }

    /**
     * The tick value is not used; only the current state of the view matters.
     */
    static Boolean isViewIdle(RecyclerView recyclerView, Long tick) {
        return !recyclerView.isAnimating() && !recyclerView.isComputingLayout();
    }

    final void applyStickyHeader(RecyclerView recyclerView,
                                 StickyHeaderSectionIndexer sectionIndexer,
                                 RecyclerView.State state) {
        mStickyHeaderLayout.doTheStickyThing(recyclerView, sectionIndexer);
    }

    /**
     * The caller registers the returned observer on the adapter. With items, both placeholders are
     * hidden and search is enabled. With no items and an empty query, the no-content text shows
     * and search is disabled. With no items and a query, the search placeholder is filled and
     * search stays enabled.
     */
    protected RecyclerView.AdapterDataObserver createAdapterObserver(RecyclerView.Adapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int itemCount = adapter.getItemCount();
                mEmptyTextView.setVisibility(View.GONE);
                mNoContentTextView.setVisibility(View.GONE);
                if (itemCount == 0) {
                    String query = searchController.getQuery();
                    if (TextUtils.isEmpty(query)) {
                        mNoContentTextView.setVisibility(View.VISIBLE);
                        setSearchEnabled(false);
                        return;
                    } else {
                        Utils.setEmptyPlaceholderForSearch(itemCount, query, mEmptyTextView);
                    }
                }
                setSearchEnabled(true);
            }
        };
        // Runs once at once so the placeholders match the adapter before its first change; the
        // views must already be bound.
        observer.onChanged();
        return observer;
    }
}
