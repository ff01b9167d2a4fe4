/*
 * Builds the timeline list from several sources held in fields: fetched content pages, quick
 * polls, ads, and the ids that were removed or hidden. publish merges these sources and hands the
 * result to the adapter. refresh starts every load at once. onTimelineLoaded, onQuickPolls and
 * onAdLoaded each call publish, so the list fills in as answers arrive. Paging keeps nextCursor
 * and a loading flag, so only one next-page fetch runs at a time. While resumed, one timer
 * refetches the first page to offer unseen items behind a button, and another redraws the rows.
 * Most subscriptions end with the view; the adapter and its attendee feed end with the fragment.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.BaseSocialContentAdapter;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.LoginFragmentBuilder;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.briefcase.AdsHideBriefcase;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.FailedAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

/**
 * The event's timeline: posts, photos, the quick polls and ads, newest first. Pull to refresh
 * fetches the newest page, scrolling to the end fetches the next one (the hub's cursor). The bar
 * on top writes a post or posts a photo; posts the hub refused show above the list with retry and
 * discard. The cards reach the screen through the adapter's container (this fragment).
 */
public class TimeLineFragment extends BaseAppFragment
        implements AppStageInjectable, BaseSocialContentAdapter.SocialAdapterContainer {

    /** Seconds between checks for new posts, and between updates of the relative times. */
    static final int NEWER_CHECK_SECONDS = 30;
    /**
     * Both timers start in onResume and stop on pause, so the first check comes a full period
     * after each resume.
     */
    static final int TIMESTAMP_SECONDS = 60;

    /**
     * The adapter is built from socialProvider and hubSettingsDataset in onCreate, so injection
     * has to be done by then.
     */
    SocialProvider socialProvider;
    ReactiveDataFacade reactiveDataFacade;
    HubSettingsReactiveDataset hubSettingsDataset;
    ProfileReactiveDataset profileDataset;
    MyAttendeeDataset myAttendeeDataset;
    LocalTimelineManager localTimelineManager;
    KeenHelper keenHelper;

    /**
     * Created once in onCreate and kept when the view is recreated; released when the fragment is
     * destroyed.
     */
    TimeLineAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout failedPostsContainer;
    TextView failedPostsTitle;
    TextView newPostsButton;

    /**
     * Fetched content in the hub's order: refresh replaces it, the next page appends to it, and
     * new posts are put in front.
     */
    private List<AbstractTimeLineContentItem> content = new ArrayList<>();
    /**
     * Null until the polls load; publish skips it while it is null or empty.
     */
    private QuickPollTimeLineItem quickPolls;
    /**
     * Emptied on each refresh just before the new ads are added one by one.
     */
    private List<Advertisement> ads = new ArrayList<>();
    /** Ads the user hid (AdsHideBriefcase entries). */
    private Set<String> hiddenAdIds = new HashSet<>();
    /**
     * Ids the adapter asked to remove. The set survives refreshes, so a removed item stays off the
     * list even if the hub sends it again.
     */
    private final Set<String> removedIds = new HashSet<>();
    /**
     * Cursor of the next page from the last answer; while it is null, loadNewer does nothing.
     */
    private String nextCursor;
    /**
     * True while a next-page fetch runs, so repeated scroll idles do not start a second one.
     */
    private boolean loading;
    /**
     * Null until the profile dataset emits; whenLoggedIn treats null as logged out.
     */
    private Profile profile;

    public TimeLineFragment() {
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline;
    }

    // composing

    void sendMessage() {
        whenLoggedIn(TimeLineSendMessageAction.create(this));
    }

    void sendPhoto() {
        whenLoggedIn(TimeLineSendPhotoAction.create(this));
    }

    /** Runs the action when someone is logged in, else opens login. */
    private void whenLoggedIn(rx.functions.Action0 action) {
        if (profile != null) {
            action.call();
        } else {
            getBaseActivity().switchContent(new LoginFragmentBuilder().build());
        }
    }

    void openPostCompose() {
        getBaseActivity().switchContent(TimeLineComposeFragment.newInstance(false));
    }

    void openPhotoCompose() {
        getBaseActivity().switchContent(TimeLineComposeFragment.newInstance(true));
    }

    // lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onViewCreated, so the adapter and its items survive a
        // recreated view.
        adapter = new TimeLineAdapter(getActivity(), this, socialProvider, hubSettingsDataset);
        // Tied to the fragment's lifetime, like the adapter. onErrorReturn turns an error into a
        // value instead of ending the feed with an error.
        addOnDestroySubscription(myAttendeeDataset.getUpdates()
                .map(TimeLineAttendeeMapper.getInstance())
                .onErrorReturn(TimeLineCreateErrorMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineAttendeeIdAction.create(adapter)));
        // Subscriptions.create runs its action on unsubscribe, here when the fragment is
        // destroyed.
        addOnDestroySubscription(Subscriptions.create(adapter::release));
    }

    static String attendeeIdOf(Attendee attendee) {
        // A null attendee gives a null id.
        return attendee == null ? null : attendee.id;
    }

    static String logAttendeeError(Throwable error) {
        Timber.e(error, "my attendee not loaded");
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.timeline_list);
        failedPostsContainer = (LinearLayout) view.findViewById(R.id.failed_posts);
        failedPostsTitle = (TextView) view.findViewById(R.id.failed_posts_title);
        // Each briefcase list rebuilds the hidden ad ids and republishes.
        addOnDestroyViewSubscription(getBaseActivity().getBriefcaseHelper().getBriefcaseObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBriefcase, error -> Timber.e(error, "briefcase not read")));
        newPostsButton = (TextView) view.findViewById(R.id.new_posts_button);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.timeline_toolbar);
        toolbar.inflateMenu(R.menu.timeline);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_write_post) {
                sendMessage();
            } else {
                sendPhoto();
            }
            return true;
        });
        // Tapping the toolbar itself jumps to the top of the list.
        toolbar.setOnClickListener(v -> recyclerView.scrollToPosition(0));
        // The action runs on unsubscribe, when the view's subscriptions end.
        addOnDestroyViewSubscription(Subscriptions.create(TimeLineToolbarAction.create(this, toolbar)));

        swipeRefreshLayout.setOnRefreshListener(TimeLineRefreshListener.create(this));

        // The scroll listener is attached when this is subscribed and removed when the view's
        // subscriptions end.
        addOnDestroyViewSubscription(Observable.create(TimeLineSubscriberAction.create(this))
                .filter(TimeLineIntegerMapper.getInstance())
                .subscribe(TimeLineIntegerAction.create(this)));
        addOnDestroyViewSubscription(adapter.getUpdateRequests()
                .subscribe(TimeLineUpdateRequestAction.create(this)));
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineProfileAction.create(this), TimeLineErrorAction.getInstance()));
        // The failed-actions stream is subscribed twice: here to rebuild the rows, and below to
        // show their count.
        addOnDestroyViewSubscription(localTimelineManager.getFailedActions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateFailedPosts));
        addOnDestroyViewSubscription(localTimelineManager.getFailedActions()
                .map(List::size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineCountAction.create(this)));
        // Once a queued post is sent, the whole timeline is fetched again.
        addOnDestroyViewSubscription(localTimelineManager.getSent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> refresh()));
        // Every view creation refetches, including a return from the compose screen.
        refresh();
    }

    /** Fetches the newest page, the polls, the ads, the recent attendees, my profile and attendee. */
    public void refresh() {
        // The spinner stays on until the first page loads or fails; a next-page fetch ending also
        // turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // A null cursor asks for the newest page. The answer's cursor is saved before the items go
        // on, and it replaces any cursor from later pages.
        addOnDestroyViewSubscription(socialProvider.timelineFetch(null)
                .doOnNext(response -> nextCursor = response.cursor)
                .map(response -> response.items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineListLoadedAction.create(this), error -> {
                    Timber.e(error, "timeline not loaded");
                    swipeRefreshLayout.setRefreshing(false);
                }));
        // defer builds the request only when subscribed, so each refresh makes a new one.
        addOnDestroyViewSubscription(Observable.defer(TimeLineResumeSupplier.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineQuickPollAction.create(this), TimeLineResumeErrorAction.getInstance()));
        // toList waits for the full set before doOnNext empties ads, so the old ads stay until the
        // new ones are all in. If loading fails, ads keeps the old ones.
        addOnDestroyViewSubscription(Observable.defer(TimeLineResumeValueSupplier.create(this))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> ads = new ArrayList<>())
                .flatMapIterable(list -> list)
                .subscribe(TimeLineAdvertisementAction.create(this), TimeLineResumeFailureAction.getInstance()));
        addOnDestroyViewSubscription(socialProvider.recentAttendees()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> adapter.setRecentAttendees(response.items),
                        error -> Timber.e(error, "recent attendees not loaded")));
        // These only ask the datasets to update; the results arrive through the getUpdates
        // subscriptions made elsewhere.
        addOnDestroyViewSubscription(myAttendeeDataset.update().subscribe(RxUtils.nop()));
        addOnDestroyViewSubscription(profileDataset.update().subscribe(RxUtils.nop()));
    }

    void onTimelineLoaded(List<AbstractTimeLineContentItem> items) {
        // A copy, so later appends and prepends never touch the list the request returned; any
        // pages loaded beyond the first are dropped.
        content = new ArrayList<>(items);
        swipeRefreshLayout.setRefreshing(false);
        // The newest page is now shown, so any offer of new posts is stale.
        newPostsButton.setVisibility(View.GONE);
        publish();
    }

    /** Undoes the toolbar's wiring when the view goes. */
    void unbindToolbar(Toolbar toolbar) {
        toolbar.setOnMenuItemClickListener(null);
        toolbar.setOnClickListener(null);
    }

    void onPullToRefresh() {
        refresh();
    }

    /** Emits the list's scroll state on each change, and idle after each scroll step. */
    void emitScrollStates(Subscriber<? super Integer> subscriber) {
        // onScrolled also reports idle, which covers moves made in code, such as scrollToPosition,
        // during which the state stays idle.
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                subscriber.onNext(newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    subscriber.onNext(RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        };
        recyclerView.addOnScrollListener(listener);
        // The listener is removed when the subscriber unsubscribes, so it does not outlive the
        // view.
        subscriber.add(Subscriptions.create(() -> recyclerView.removeOnScrollListener(listener)));
    }

    static Boolean isIdle(Integer state) {
        return state == RecyclerView.SCROLL_STATE_IDLE;
    }

    /** The list came to rest: report what is on screen, fetch the next page near the end. */
    void onScrollIdle(Integer state) {
        updateViewport();
        // Triggers within two items of the end: with 20 items, a last visible position of 18 or 19
        // fetches the next page.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
            loadNewer();
        }
    }

    void onUpdateRequest(BaseSocialContentAdapter.UpdateRequest request) {
        switch (request.type) {
            case REFRESH:
                refresh();
                break;
            case LOAD_MORE:
                loadNewer();
                break;
            case REMOVE:
                // Only content items can be removed; other items such as polls or ads are ignored
                // here.
                if (request.item instanceof AbstractTimeLineContentItem) {
                    removedIds.add(((AbstractTimeLineContentItem) request.item).id);
                    publish();
                }
                break;
        }
    }

    void onProfile(Profile profile) {
        this.profile = profile;
    }

    static void logProfileError(Throwable error) {
        Timber.e(error, "profile not loaded");
    }

    /** The number of refused posts, as the failed list's title. */
    void showFailedCount(Integer count) {
        // Zero hides the title; the plural resource chooses its form from the count.
        failedPostsTitle.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        failedPostsTitle.setText(getResources().getQuantityString(R.plurals.failed_posts, count, count));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each tick fetches the first page again. A failed fetch becomes empty, so one error does
        // not end the timer, and concatMap waits for each fetch before starting the next.
        addOnPauseSubscription(Observable.interval(NEWER_CHECK_SECONDS, TimeUnit.SECONDS)
                .concatMap(tick -> socialProvider.timelineFetch(null).map(response -> response.items)
                        .onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineListAction.create(this)));
        addOnPauseSubscription(Observable.interval(TIMESTAMP_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineTimestampAction.create(this)));
    }

    /** The newest page fetched again: offers the items not shown yet. */
    void offerNewPosts(List<AbstractTimeLineContentItem> newest) {
        // Matching is by id, so nothing already in content, including later pages, is offered
        // again.
        Set<String> shown = new HashSet<>();
        for (AbstractTimeLineContentItem item : content) {
            shown.add(item.id);
        }
        List<AbstractTimeLineContentItem> fresh = new ArrayList<>();
        for (AbstractTimeLineContentItem item : newest) {
            if (!shown.contains(item.id)) {
                fresh.add(item);
            }
        }
        newPostsButton.setVisibility(fresh.isEmpty() ? View.GONE : View.VISIBLE);
        newPostsButton.setText(getResources().getQuantityString(R.plurals.new_posts, fresh.size(), fresh.size()));
        // The listener holds this check's list; the next check replaces it.
        newPostsButton.setOnClickListener(TimeLineListClickListener.create(this, fresh));
    }

    /** Shows the new items on top. */
    void showNewPosts(List<AbstractTimeLineContentItem> fresh, View view) {
        // The fresh items go in front of the existing content.
        List<AbstractTimeLineContentItem> all = new ArrayList<>(fresh);
        all.addAll(content);
        content = all;
        newPostsButton.setVisibility(View.GONE);
        publish();
        recyclerView.scrollToPosition(0);
    }

    /** Refreshes the relative times. */
    void refreshTimes(Long tick) {
        // Rebinds every row so that relative times are computed again.
        adapter.notifyDataSetChanged();
    }

    Observable<QuickPollTimeLineItem> loadQuickPolls() {
        // All polls go into a single timeline item.
        return socialProvider.pollsForTimeline().map(response -> new QuickPollTimeLineItem(response.items));
    }

    void onQuickPolls(QuickPollTimeLineItem polls) {
        quickPolls = polls;
        publish();
    }

    static void logQuickPollsError(Throwable error) {
        Timber.e(error, "quick polls not loaded");
    }

    Observable<Advertisement> loadAds() {
        return reactiveDataFacade.updateAdsAll().flatMapIterable(list -> list);
    }

    void onAdLoaded(Advertisement ad) {
        // A null ad is ignored; every other ad republishes the list.
        if (ad != null) {
            ads.add(ad);
            publish();
        }
    }

    static void logAdsError(Throwable error) {
        Timber.e(error, "ads not loaded");
    }

    /** Fetches the page after the last one shown. */
    void loadNewer() {
        // Only one fetch at a time, and none once the hub has returned no cursor.
        if (loading || nextCursor == null) {
            return;
        }
        loading = true;
        addOnDestroyViewSubscription(socialProvider.timelineFetch(nextCursor)
                .doOnNext(response -> nextCursor = response.cursor)
                .map(response -> response.items)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach((rx.functions.Action1<Notification<? super List<AbstractTimeLineContentItem>>>) TimeLineLoadNewerAction.create(this))
                .subscribe(items -> {
                    // Appended in place; publish then sorts the whole list again.
                    content.addAll(items);
                    publish();
                }, error -> Timber.e(error, "next page not loaded")));
    }

    /**
     * Called for every notification, but only completion or error clear the flag and the spinner,
     * so a failed page can be asked for again.
     */
    void stopLoadingWhenDone(Notification notification) {
        if (!notification.isOnNext()) {
            loading = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Reports the posts and photos now on screen. */
    void updateViewport() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Positions of -1 mean nothing is laid out, so there is nothing to report.
        if (first < 0 || last < first) {
            return;
        }
        @SuppressWarnings("unchecked")
        Observable<AbstractTimeLineContentEntry> entries = Observable.range(first, last - first + 1)
                .map(TimeLineItemMapper.create(adapter))
                .ofType(AbstractTimeLineContentItem.class)
                .map(TimeLineViewportMapper.getInstance())
                .cast(AbstractTimeLineContentEntry.class);
        addOnDestroyViewSubscription(entries.subscribe(entry ->
                keenHelper.reportViewContentScreenOf(entry.owner == null ? null : entry.owner.id, entry.id)));
    }

    static Object firstEntryOf(AbstractTimeLineContentItem item) {
        // The item must be a display group with at least one entry; publish shows only such
        // groups.
        return ((TimeLineDisplayGroup) item).entry.get(0);
    }

    /** One row per refused post or photo (with its picked image), with retry and discard. */
    void updateFailedPosts(List<FailedAction> actions) {
        // The rows are rebuilt from scratch on each emission of the failed list.
        failedPostsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (FailedAction action : actions) {
            View row = inflater.inflate(R.layout.item_failed_post, failedPostsContainer, false);
            ((TextView) row.findViewById(R.id.failed_post_text)).setText(action.text);
            if (action.photo != null) {
                ImageView photo = (ImageView) row.findViewById(R.id.failed_post_photo);
                photo.setVisibility(View.VISIBLE);
                // The image loads from the local URI kept for the refused photo.
                Picasso.with(getActivity()).load(action.photo.attrs.localImageUri).into(photo);
            }
            row.findViewById(R.id.failed_post_retry).setOnClickListener(FailedPostRetryClickListener.create(action));
            row.findViewById(R.id.failed_post_discard).setOnClickListener(FailedPostDiscardClickListener.create(action));
            failedPostsContainer.addView(row);
        }
    }

    static void retryFailedPost(FailedAction action, View view) {
        // The retry is started and its result ignored here.
        action.retry().subscribe(RxUtils.nop());
    }

    static void discardFailedPost(FailedAction action, View view) {
        action.discard();
    }

    private void onBriefcase(List<Briefcase> entries) {
        // A new set is built each time, so an ad no longer hidden in the briefcase shows again.
        hiddenAdIds = new HashSet<>();
        for (Briefcase entry : entries) {
            // Only AdsHideBriefcase entries that are not themselves hidden count.
            if (entry instanceof AdsHideBriefcase && !entry.isBriefcaseHidden()) {
                hiddenAdIds.add(entry.getItemId());
            }
        }
        if (adapter != null) {
            publish();
        }
    }

    /** Gives the adapter the shown items, newest first: content not removed or hidden, polls, ads. */
    private void publish() {
        List<TimeLineItem> items = new ArrayList<>();
        for (AbstractTimeLineContentItem item : content) {
            TimeLineDisplayGroup group = (TimeLineDisplayGroup) item;
            // A group with no entries, or whose first entry is hidden, is dropped like a removed
            // id.
            if (!removedIds.contains(item.id) && group.entry != null && !group.entry.isEmpty()
                    && !group.entry.get(0).hidden.status) {
                items.add(item);
            }
        }
        if (quickPolls != null && quickPolls.entry != null && !quickPolls.entry.isEmpty()) {
            items.add(quickPolls);
        }
        for (Advertisement ad : ads) {
            if (!hiddenAdIds.contains(ad.id)) {
                items.add(ad);
            }
        }
        // Newest first. A missing timestamp counts as 0 and sorts last. Collections.sort is
        // stable, so items with equal times keep their insertion order: content, then polls, then
        // ads.
        Collections.sort(items, (a, b) -> {
            long ta = a.getTimeStamp() == null ? 0 : a.getTimeStamp().getTime();
            long tb = b.getTimeStamp() == null ? 0 : b.getTimeStamp().getTime();
            return Long.compare(tb, ta);
        });
        adapter.setItems(items);
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
        // The adapter's container hook; true turns pull-to-refresh off.
        swipeRefreshLayout.setEnabled(!disable);
    }
}
