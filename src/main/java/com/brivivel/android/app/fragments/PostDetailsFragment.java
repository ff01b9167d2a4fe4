/*
 * Shows one timeline post or photo thread and lets the user like it, open the post menu, and send,
 * edit, delete or report replies. Reload requests carry a Boolean and are switch-mapped to a
 * fetch. loadDetails pushes each fetched thread into detailsSubject, which is the shared state:
 * every value re-binds the view, the first value handles the open-time focus, and the owner's
 * attendee updates fill the header. The briefcase stream keeps hiddenIds and re-emits the last
 * details so hiding is applied again, while myAttendeeId, set from my attendee updates, decides
 * which menus are own. The reload pipeline is released in onDestroy, so it outlives the view, and
 * the BehaviorSubject replays the last details to a recreated view.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.adapters.timeline.RepliesAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressWheel;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * A post or photo with its replies: like, the post menu, replies with mentions, reply menu,
 * pull to refresh. Opened with {@link #newInstance(String, boolean, boolean)}.
 */
public class PostDetailsFragment extends BaseAppFragment implements AppStageInjectable {

    SocialProvider socialProvider;
    ReactiveDataFacade reactiveDataFacade;
    MyAttendeeDataset myAttendeeDataset;
    HubSettingsReactiveDataset hubSettingsReactiveDataset;
    TimelineReactiveDataset timelineDataset;
    KeenHelper keenHelper;
    FlowUtils flowUtils;
    LocalTimelineManager mLocalTimelineManager;
    AppMetadataHelper appMetadataHelper;

    boolean scrollToComments;
    boolean openKeyboard;
    boolean isPhotoPost;
    String postId;

    /** The last details; the Boolean of reloads says whether to report the view. */
    final BehaviorSubject<TimelineDetails> detailsSubject = BehaviorSubject.create();
    /**
     * A PublishSubject drops values sent before anyone subscribes, so onCreate subscribes to it
     * before sending the first request.
     */
    private final PublishSubject<Boolean> reloadRequests = PublishSubject.create();
    /** Ids of the content the user hid (briefcase). */
    private Set<String> hiddenIds = Collections.emptySet();
    /**
     * Null until setupBadgeView runs. Until then every equals check against it is false, so no
     * post or reply counts as own.
     */
    private String myAttendeeId;
    /** The reply being edited, or null for a new reply. */
    private String editingReplyId;
    /** Share intents of the post menu, started while the view exists. */
    private final PublishSubject<Intent> shareRequests = PublishSubject.create();

    /**
     * The view fields are null before onViewCreated. They are assigned again for each new view.
     */
    private SwipyRefreshLayout swipy;
    private View badgeLayout;
    private ImageView badgeIcon;
    private TextView badgeName;
    private TextView badgePosition;
    private TextView badgeTime;
    private TextView message;
    private View photoContainer;
    private ImageView photo;
    private ProgressWheel progressWheel;
    private View retryHolder;
    private TextView likeButton;
    private TextView likesCount;
    private TextView repliesButton;
    private View moreButton;
    private RecyclerView repliesList;
    private EditText commentEditText;
    private ImageView myBadgeIcon;
    private View hiddenLayout;
    private RepliesAdapter repliesAdapter;
    private MentionsFragment mentionsFragment;

    public static PostDetailsFragment newInstance(String postId, boolean isPhotoPost, boolean openComments) {
        return new PostDetailsFragmentBuilder(isPhotoPost, openComments, postId, openComments).build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_post_details;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // switchMap unsubscribes the in-flight fetch when a newer request arrives, so only the
        // latest reload reaches the consumer. The subscription lasts until onDestroy, not
        // onDestroyView.
        addOnDestroySubscription(reloadRequests.switchMap(PostDetailsBooleanHandler.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostBooleanConsumer.create(this)));
        // Each briefcase emission recomputes the hidden ids on the main thread; errors go to a
        // separate handler.
        addOnDestroySubscription(getBaseActivity().getBriefcaseHelper().getBriefcaseObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OnCreateListHandler.create(this), OnCreateErrorHandler.getInstance()));
        // The first load sends true, so the content view is reported once per fragment creation;
        // swipes, likes, edits and hides all send false.
        reloadRequests.onNext(true);
    }

    /** Fetches the thread into detailsSubject; emits false (not refreshing) when done. */
    Object loadDetails(Boolean reportView) {
        // isPhotoPost picks the photo-thread or post-thread endpoint. onErrorReturn turns a failed
        // fetch into an emitted value, so one failure does not end the outer reloadRequests
        // subscription.
        return (isPhotoPost ? socialProvider.fetchTimelinePhotoThread(postId) : socialProvider.fetchTimelinePostThread(postId))
                .doOnNext(details -> {
                    // Reports only on a first load, and only when the owner is known, because the
                    // report needs the owner's id.
                    if (reportView && details.owner != null) {
                        keenHelper.reportViewContentScreenOf(details.owner.id, postId);
                    }
                    // The BehaviorSubject keeps this value, so a view created later still receives
                    // it.
                    detailsSubject.onNext(details);
                })
                .doOnError(PostDetailsErrorHandler.getInstance())
                .map(details -> (Object) Boolean.FALSE)
                .onErrorReturn(ErrorFallbackFunc.create(reportView));
    }

    /**
     * Returns the same FALSE that a successful fetch is mapped to.
     */
    static Object onLoadError(Boolean reportView, Throwable e) {
        Timber.e(e, "post details not loaded (first load: %s)", reportView);
        return Boolean.FALSE;
    }

    static void onPostDetailsError(Throwable e) {
        Timber.e(e, "Failed to fetch post details");
    }

    /**
     * swipy is null until onViewCreated, and a load started in onCreate can finish before the view
     * exists.
     */
    void onRefreshingChanged(boolean refreshing) {
        if (swipy != null) {
            swipy.setRefreshing(refreshing);
        }
    }

    /** The briefcase: keeps the ids of hidden content and re-binds. */
    void onBriefcase(List briefcases) {
        // Only ContentHideBriefcase items count; other item types are skipped. For example, a hide
        // item for content "a" plus one item of another type gives {"a"}.
        Set<String> ids = new HashSet<>();
        for (Object item : briefcases) {
            if (item instanceof ContentHideBriefcase) {
                ids.add(((ContentHideBriefcase) item).attrs.contentId);
            }
        }
        // The set is replaced, not mutated, so listeners built with the old set keep it until the
        // re-bind below creates new ones.
        hiddenIds = ids;
        // Before the first load there is nothing to re-bind. After it, the cached details are sent
        // again so bindDetails runs with the new set.
        if (detailsSubject.hasValue()) {
            detailsSubject.onNext(detailsSubject.getValue());
        }
    }

    static void logBriefcaseError(Throwable e) {
        Timber.e(e, "briefcase not loaded");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipy = (SwipyRefreshLayout) view.findViewById(R.id.swipy_layout);
        badgeLayout = view.findViewById(R.id.badge_layout);
        badgeIcon = (ImageView) view.findViewById(R.id.badge_icon);
        badgeName = (TextView) view.findViewById(R.id.badge_name);
        badgePosition = (TextView) view.findViewById(R.id.badge_position_and_company);
        badgeTime = (TextView) view.findViewById(R.id.badge_time);
        message = (TextView) view.findViewById(R.id.text);
        photoContainer = view.findViewById(R.id.photo_container);
        photo = (ImageView) view.findViewById(R.id.photo);
        progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        retryHolder = view.findViewById(R.id.retry_holder);
        likeButton = (TextView) view.findViewById(R.id.like_button);
        likesCount = (TextView) view.findViewById(R.id.likes_count);
        repliesButton = (TextView) view.findViewById(R.id.replies_button);
        moreButton = view.findViewById(R.id.more_button);
        repliesList = (RecyclerView) view.findViewById(R.id.replies_list);
        commentEditText = (EditText) view.findViewById(R.id.comment_edit_text);
        myBadgeIcon = (ImageView) view.findViewById(R.id.my_badge_icon);
        hiddenLayout = view.findViewById(R.id.hidden_layout);

        repliesAdapter = new RepliesAdapter(this);
        // Nested scrolling is turned off on the replies list.
        repliesList.setLayoutManager(new LinearLayoutManager(getContext()));
        repliesList.setNestedScrollingEnabled(false);
        repliesList.setAdapter(repliesAdapter);
        swipy.setOnRefreshListener(PostRefreshListener.create(this));
        view.findViewById(R.id.send_button).setOnClickListener(PostDetailsClickListener.create(this));

        // After a recreation the child fragment already exists in the child manager and is reused
        // instead of being added a second time.
        mentionsFragment = (MentionsFragment) getChildFragmentManager().findFragmentById(R.id.mentions_container);
        if (mentionsFragment == null) {
            mentionsFragment = new MentionsFragment();
            // commitNow attaches the fragment at once, so watch can be called on it on the next
            // line.
            getChildFragmentManager().beginTransaction().add(R.id.mentions_container, mentionsFragment).commitNow();
        }
        mentionsFragment.watch(commentEditText);

        // Runs for every details value, whether it comes from a fetch or from a briefcase re-emit.
        addOnDestroyViewSubscription(detailsSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewCreatedDetailsHandler.create(this)));
        // first() takes only one value per view. On a recreated view the cached details fire it
        // again, but focusOnOpen has already cleared both flags. A failure here stops the spinner
        // and shows an error.
        addOnDestroyViewSubscription(detailsSubject.first().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewCreatedFirstDetailsHandler.create(this), ViewCreatedErrorHandler.create(this)));
        // switchMap drops the previous owner's update stream whenever new details arrive, so the
        // header follows the current owner.
        addOnDestroyViewSubscription(detailsSubject.switchMap(PostDetailsTimelineMapper.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostAttendeeHandler.create(this), PostDetailsErrorHandler.getInstance()));
        // Share intents go through this subscription, so the chooser is started only while a view
        // exists.
        addOnDestroyViewSubscription(shareRequests.subscribe(ViewCreatedIntentHandler.create(this)));
        // combineLatest emits only after both my attendee and the hub settings have a value, and
        // again on each later change of either.
        addOnDestroyViewSubscription(Observable.combineLatest(myAttendeeDataset.getUpdates(),
                hubSettingsReactiveDataset.getUpdates(), AttendeeHubPairer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostBadgeSetupHandler.create(this), PostDetailsErrorHandler.getInstance()));
        // These calls start a refresh of both datasets. Their results reach the screen through the
        // getUpdates subscriptions above.
        myAttendeeDataset.update().subscribe(a -> { }, PostDetailsErrorHandler.getInstance(), NoOpAction.getInstance());
        hubSettingsReactiveDataset.update().subscribe(s -> { }, PostDetailsErrorHandler.getInstance(), NoOpAction.getInstance());
    }

    /** Binds the details. */
    void bindDetails(TimelineDetails d) {
        // Is false while myAttendeeId is still null.
        boolean own = d.owner != null && d.owner.id.equals(myAttendeeId);
        // Content is hidden if the user hid it through the briefcase, whoever owns it, or if the
        // server marks it hidden and it is not the user's own. For example, a server-hidden post
        // of my own is still shown to me.
        boolean hidden = hiddenIds.contains(d.id) || (d.hidden.status && !own);
        hiddenLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);
        // The click listener captures the current hiddenIds set and these details; both are
        // refreshed on each bind.
        badgeLayout.setOnClickListener(PostHeaderClickListener.create(this, hiddenIds, d));
        badgeIcon.setOnClickListener(PostBadgeClickListener.create(this, d));
        // Falls back to an empty string when there is no timestamp.
        badgeTime.setText(d.timestamp == null ? "" : Utils.getRelativeTimeSpanString(d.timestamp.getTime(), getContext()));
        // Photo posts keep their caption under "title" and text posts under "text". editPost reads
        // the same key.
        String text = d.attrs == null ? null : d.attrs.get(isPhotoPost ? "title" : "text");
        message.setText(MentionsHelper.markMentions(text, d.attachments, getBaseActivity()));
        message.setMovementMethod(LinkMovementMethod.getInstance());
        photoContainer.setVisibility(isPhotoPost ? View.VISIBLE : View.GONE);
        // The image is loaded only when a url is present, with forceReload false. Every bind
        // starts a new load.
        if (isPhotoPost && d.attrs != null && d.attrs.get("url") != null) {
            loadImage(d, Uri.parse(d.attrs.get("url")), false);
        }
        bindButtons(d, getContext());
        // The reply list is replaced as a whole on each bind.
        repliesAdapter.setReplies(d.replies);
    }

    /** The details' owner, as the hub has it now. */
    void onAttendeeLoaded(Attendee a) {
        // The last name is appended only when present: firstName "A" with lastName null gives "A",
        // and with lastName "B" gives "A B".
        badgeName.setText(a.firstName + (a.lastName == null ? "" : " " + a.lastName));
        // With no company, the position is shown alone; otherwise the position_at_company format
        // combines the two.
        Utils.setValueOrHide(TextUtils.isEmpty(a.company) ? a.position
                : getString(R.string.position_at_company, a.position, a.company), badgePosition);
        // The 40 dip avatar size is converted to pixels for the current screen.
        AvatarUtils.loadAvatarForAttendee(getContext(), a, badgeIcon, Utils.dipToPixels(getContext(), 40));
    }

    /** Opens the keyboard or scrolls to the replies once, after the first details. */
    void onFirstDetails(TimelineDetails d) {
        if (scrollToComments || openKeyboard) {
            // Posting to the list's queue runs the focus after the current binding has finished.
            repliesList.post(ViewCreatedFocusRunnable.create(this));
        }
    }

    void focusOnOpen() {
        if (scrollToComments) {
            repliesList.requestFocus();
        }
        if (openKeyboard) {
            Utils.requestFocusAndKeyboard(commentEditText);
        }
        // The flags are cleared so that a later delivery does not scroll or open the keyboard
        // again.
        scrollToComments = false;
        openKeyboard = false;
    }

    void onFirstDetailsError(Throwable e) {
        onRefreshingChanged(false);
        Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error), "post details");
    }

    /** The owner's attendee updates. */
    Object ownerUpdatesOf(TimelineDetails d) {
        // Returns Object so that it can serve as the switchMap function in onViewCreated. It reads
        // d.owner.id directly.
        return reactiveDataFacade.getAttendeeUpdates(d.owner.id);
    }

    void startShareChooser(Intent intent) {
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    static void doNothing() {
    }

    /**
     * The swipe direction is ignored. Sending false keeps a manual refresh from being reported as
     * a view.
     */
    void onSwipeRefresh(SwipyRefreshLayoutDirection direction) {
        reloadRequests.onNext(false);
    }

    /** The send button. */
    void onViewClicked(View v) {
        // Text is trimmed, so a whitespace-only reply is not sent.
        String text = commentEditText.getText().toString().trim();
        if (!text.isEmpty()) {
            comment(text);
        }
    }

    /** My attendee: avatar next to the reply box; decides own-post menus. */
    void setupBadgeView(Pair p) {
        // p.first is my attendee from the combineLatest pair; the hub settings in p.second are not
        // read here.
        Attendee me = (Attendee) p.first;
        myAttendeeId = me.id;
        AvatarUtils.loadAvatarForAttendee(getContext(), me, myBadgeIcon, Utils.dipToPixels(getContext(), 32));
    }

    /** Header: opens the owner's profile, unless the content is hidden. */
    void onHeaderClicked(Set hidden, TimelineDetails d, View v) {
        // The set checked here is the one captured at bind time, so content hidden through the
        // briefcase never opens a profile from its header.
        if (!hidden.contains(d.id)) {
            onBadgeClicked(d, v);
        }
    }

    void onBadgeClicked(TimelineDetails d, View v) {
        // A server-hidden post, or one with no owner, opens no profile.
        if (!d.hidden.status && d.owner != null) {
            getBaseActivity().switchContent(new AttendeeProfileFragmentBuilder(d.owner.id).build());
        }
    }

    void loadImage(TimelineDetails d, Uri uri, boolean forceReload) {
        // The retry view and the photo click are reset first, so a photo that has not finished
        // loading cannot be opened full screen.
        retryHolder.setVisibility(View.GONE);
        photo.setOnClickListener(null);
        progressWheel.resetProgress();
        progressWheel.setVisibility(View.VISIBLE);
        // Progress events and the load itself are subscribed separately; both are released with
        // the view.
        addOnDestroyViewSubscription(BaseBrivivelApplication.getApp(getContext()).getImageLoadingProgress(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostProgressUpdater.create(progressWheel), PostDetailsErrorHandler.getInstance()));
        addOnDestroyViewSubscription(Utils.loadTimelineImageObservable(getContext(), uri, photo)
                .subscribe(PostImageLoadHandler.create(this, forceReload, d), PostImageErrorHandler.create(this, d, uri, forceReload)));
    }

    void onImageLoaded(boolean forceReload, TimelineDetails d, Void v) {
        // The full-screen click is set only after the image has loaded.
        progressWheel.setVisibility(View.GONE);
        photo.setOnClickListener(OpenDetailsClick.create(this, d));
    }

    /** Photo tap: full screen. */
    void openPhotoFullScreen(TimelineDetails d, View v) {
        // The full-screen pager gets a one-element id array and starts at index 0.
        startActivity(FullScreenActivity.intent(getBaseActivity(), PhotoDetailsFragment.newInstance(new String[]{d.id}, 0)));
    }

    void onImageError(TimelineDetails d, Uri uri, boolean forceReload, Throwable e) {
        Timber.e(e, "image not loaded");
        progressWheel.setVisibility(View.GONE);
        retryHolder.setVisibility(View.VISIBLE);
        // The retry view gets its click here, and that click loads the same uri again.
        retryHolder.setOnClickListener(PostImageRetryClick.create(this, d, uri, forceReload));
    }

    /** Retry tap. */
    void onRetryClicked(TimelineDetails d, Uri uri, boolean forceReload, View v) {
        // A retry always passes forceReload true, whatever the earlier call passed.
        loadImage(d, uri, true);
    }

    static Object hiddenStatusOf(TimelineDetails d) {
        // Reads d.hidden.status without a null check; the callers pass it through Utils.nullSafe
        // with a fallback.
        return d.hidden.status;
    }

    static Object likedByMeOf(TimelineDetails d) {
        return d.likes.my;
    }

    static Object likesCountOf(TimelineDetails d) {
        return d.likes.count;
    }

    void bindButtons(TimelineDetails d, Context ctx) {
        // Utils.nullSafe is given false for the liked flag and 0 for the like count as fallback
        // values.
        boolean liked = (Boolean) Utils.nullSafe(PostButtonsSupplier.create(d), false);
        int count = (Integer) Utils.nullSafe(PostBindButtonsSupplier.create(d), 0);
        int replies = d.replies == null ? 0 : d.replies.size();
        likeButton.setText(liked ? R.string.unlike : R.string.like);
        // The quantity string picks its plural form from count, and count is also the format
        // argument. For example, count 1 selects the singular form with "1" filled in.
        likesCount.setText(ctx.getResources().getQuantityString(R.plurals.likes_count, count, count));
        repliesButton.setText(ctx.getResources().getQuantityString(R.plurals.replies_count, replies, replies));
        // The like button is disabled for content the server marks hidden.
        boolean enabled = !(Boolean) Utils.nullSafe(PostContentSupplier.create(d), false);
        likeButton.setEnabled(enabled);
        likeButton.setOnClickListener(PostBindButtonsClickListener.create(this, ctx, d));
        repliesButton.setOnClickListener(BindButtonsClick.create(this, ctx));
        moreButton.setOnClickListener(BindButtonsDetailsClick.create(this, d, ctx));
    }

    /** Like button: like or unlike the post. */
    void onLikeClicked(Context ctx, TimelineDetails d, View v) {
        // Disabling the button blocks a second tap while the call runs; the next bindButtons sets
        // the enabled state again.
        v.setEnabled(false);
        CommentLikeAction.create(this, d, ctx).call();
    }

    void toggleLike(TimelineDetails d, Context ctx) {
        // The choice between like and unlike uses the liked state from the details that were last
        // bound.
        addOnDestroyViewSubscription((d.likes.my ? socialProvider.unlike(d.id) : socialProvider.like(d.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentLikeHandler.create(this), CommentLikeErrorHandler.create(ctx)));
    }

    void onLikeChanged(String count) {
        // The returned count is not used; a reload fetches fresh likes for the whole thread.
        reloadRequests.onNext(false);
    }

    static void onLikeError(Context ctx, Throwable e) {
        Utils.userError(ctx, e, ctx.getString(R.string.unknown_error), "like");
    }

    /** Replies button: to the reply box. */
    void onRepliesButtonClicked(Context ctx, View v) {
        Utils.requestFocusAndKeyboard(commentEditText);
    }

    /** More button: the menu, with own-post items when the post is mine. */
    void onMoreButtonClicked(TimelineDetails d, Context ctx, View v) {
        // Ownership is computed at tap time with the current myAttendeeId. Observable.just emits
        // at once, on the calling thread.
        addOnDestroyViewSubscription(Observable.just(d.owner != null && d.owner.id.equals(myAttendeeId))
                .subscribe(PostDetailsMenuHandler.create(this, v, d, ctx)));
    }

    void showPostMenu(View v, TimelineDetails d, Context ctx, Boolean own) {
        PopupMenu menu = new PopupMenu(ctx, v);
        // Own posts get edit, delete and hide or unhide; other posts get report. Share is added in
        // both cases, last.
        if (own) {
            menu.getMenu().add(R.string.edit).setOnMenuItemClickListener(ReplyEditMenuClick.create(this, ctx, d));
            menu.getMenu().add(R.string.delete).setOnMenuItemClickListener(ReplyDeleteMenuClick.create(this, ctx, d));
            Boolean hidden = d.hidden.status;
            // The label shows the action that would flip the current state.
            menu.getMenu().add(hidden ? R.string.unhide : R.string.hide)
                    .setOnMenuItemClickListener(ReplyHideMenuClick.create(this, hidden, d, ctx));
        } else {
            menu.getMenu().add(R.string.report).setOnMenuItemClickListener(ReplyReportMenuClick.create(this, ctx, d));
        }
        menu.getMenu().add(R.string.share).setOnMenuItemClickListener(ReplyShareMenuClick.create(this, d));
        menu.show();
    }

    /** Edit: the post's text in a dialog, sent with its mentions. */
    boolean editPost(Context ctx, TimelineDetails d, MenuItem item) {
        EditText input = new EditText(ctx);
        input.setText(d.attrs == null ? null : d.attrs.get(isPhotoPost ? "title" : "text"));
        // Save sends the dialog text with the post's original attachments and null for the third
        // argument, then reloads on success. Cancel does nothing.
        new AlertDialog.Builder(ctx).setView(input).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.save, (dialog, which) -> addOnDestroyViewSubscription(
                        (isPhotoPost ? socialProvider.timelineEditPhoto(d.id, input.getText().toString(), null, d.attachments)
                                : socialProvider.timelineEditPost(d.id, input.getText().toString(), null, d.attachments))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ids -> reloadRequests.onNext(false), BindButtonsErrorHandler.create(ctx))))
                .show();
        // Returning true marks the menu click as handled.
        return true;
    }

    /** Delete: hides the post on the hub, then closes the screen. */
    boolean deletePost(Context ctx, TimelineDetails d, MenuItem item) {
        // Delete is sent as contentHide on the post's id. On success onPostDeleted leaves the
        // screen.
        addOnDestroyViewSubscription(socialProvider.contentHide(d.id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindButtonsTextHandler.create(this), BindButtonsErrorHandler.create(ctx)));
        return true;
    }

    void onPostDeleted(String id) {
        // Leaves this screen through the activity's back handling.
        getBaseActivity().onBackPressed();
    }

    static void onDeleteError(Context ctx, Throwable e) {
        Utils.userError(ctx, e, ctx.getString(R.string.unknown_error), "delete");
    }

    boolean reportPost(Context ctx, TimelineDetails d, MenuItem item) {
        report(ctx, d.id);
        return true;
    }

    /**
     * Used for both posts and replies, since only the content id differs.
     */
    private void report(Context ctx, String contentId) {
        addOnDestroyViewSubscription(socialProvider.contentMarkInappropriate(contentId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyMenuStringHandler.create(this, ctx), ReplyReportErrorHandler.create(ctx)));
    }

    void onReported(Context ctx, String id) {
        Toast.makeText(ctx, R.string.reported, Toast.LENGTH_SHORT).show();
        // A reload follows the toast so the thread reflects the report.
        reloadRequests.onNext(false);
    }

    static void onReportError(Context ctx, Throwable e) {
        Utils.userError(ctx, e, ctx.getString(R.string.unknown_error), "report");
    }

    /** Hide or unhide (hidden = currently hidden). */
    boolean toggleHidden(Boolean hidden, TimelineDetails d, Context ctx, MenuItem item) {
        // hidden true sends unhide and false sends hide; either way a successful call reloads.
        addOnDestroyViewSubscription((hidden ? socialProvider.contentUnhide(d.id) : socialProvider.contentHide(d.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyHideHandler.create(this), ReplyHideErrorHandler.create(ctx)));
        return true;
    }

    void onHideToggled(String id) {
        reloadRequests.onNext(false);
    }

    static void onHideError(Context ctx, Throwable e) {
        Utils.userError(ctx, e, ctx.getString(R.string.unknown_error), "hide");
    }

    /** Share the text. */
    boolean sharePost(TimelineDetails d, MenuItem item) {
        // Photos share their "url" and text posts their "text". With no attrs the shared text is
        // empty.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, d.attrs == null ? "" : d.attrs.get(isPhotoPost ? "url" : "text"));
        // The intent goes through shareRequests, so the chooser is started by the view-scoped
        // subscription.
        shareRequests.onNext(send);
        return true;
    }

    /** Sends the reply, or the edit of the reply being edited. */
    void comment(String text) {
        // A non-null editingReplyId means the box holds an edit of that reply rather than a new
        // reply.
        if (editingReplyId == null) {
            CommentPostAction.create(this, text).call();
        } else {
            addOnDestroyViewSubscription(socialProvider.editReply(postId, editingReplyId, text)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentResultsHandler.create(this), CommentErrorHandler.getInstance()));
        }
    }

    void sendReply(String text) {
        addOnDestroyViewSubscription(socialProvider.replyTo(postId, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyResultsHandler.create(this), ReplyErrorHandler.getInstance()));
    }

    void onReplySent(String[] ids) {
        clearInput();
        // The reload is queued on the list, so it runs after the input has been cleared.
        repliesList.post(ReplyRefreshRunnable.create(this));
    }

    /** After a reply: reload and show the reply box's content. */
    void reloadAfterReply() {
        reloadRequests.onNext(false);
    }

    static void logReplyError(Throwable e) {
        Timber.e(e, "reply not sent");
    }

    void onReplyEdited(String[] ids) {
        // Edit mode ends only on success; after a failure the box stays bound to the same reply.
        editingReplyId = null;
        clearInput();
        reloadRequests.onNext(false);
    }

    static void logReplyEditError(Throwable e) {
        Timber.e(e, "reply not edited");
    }

    private void clearInput() {
        commentEditText.setText("");
        // Clearing the input also hides the keyboard.
        Utils.hideKeyboard(getBaseActivity(), commentEditText);
    }

    /** A reply's row: edit and delete for own replies, report for others'. */
    public void showReplyMenu(TimelineDetails.Reply reply, int index) {
        boolean own = reply.owner != null && reply.owner.id.equals(myAttendeeId);
        // Own replies get [edit, delete]; other replies get [report]. The clicked index refers to
        // this array.
        CharSequence[] items = own ? new CharSequence[]{getString(R.string.edit), getString(R.string.delete)}
                : new CharSequence[]{getString(R.string.report)};
        new AlertDialog.Builder(getContext()).setItems(items, ShowReplyMenuClick.create(this, reply, index)).show();
    }

    void onReplyMenuItemClicked(TimelineDetails.Reply reply, int index, DialogInterface dialog, int which) {
        // Ownership is checked again at click time. For another user's reply any index reports it;
        // for an own reply, 0 edits and 1 deletes.
        boolean own = reply.owner != null && reply.owner.id.equals(myAttendeeId);
        if (!own) {
            report(getContext(), reply.id);
        } else if (which == 0) {
            editingReplyId = reply.id;
            commentEditText.setText(reply.text);
            // The scroll to the edited row is queued until after the text has been set.
            repliesList.post(ReplyMenuRunnable.create(this, index));
        } else {
            // Deleting a reply is sent as contentHide on the reply's id. On success its row is
            // removed at the given index.
            addOnDestroyViewSubscription(socialProvider.contentHide(reply.id).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> repliesList.post(ReplyDeleteRunnable.create(this, index)),
                            ReplyReportErrorHandler.create(getContext())));
        }
    }

    /** The reply at index was deleted. */
    void onReplyDeleted(int index) {
        // The list may have been re-bound with fewer rows since the menu opened, so the index is
        // checked before removing. A reload follows in every case.
        if (index < repliesAdapter.getItemCount()) {
            repliesAdapter.removeReply(index);
        }
        reloadRequests.onNext(false);
    }

    /** The reply at index is being edited. */
    void scrollToEditedReply(int index) {
        // Same bounds check as for delete. The keyboard opens even when the row is gone.
        if (index < repliesAdapter.getItemCount()) {
            repliesList.scrollToPosition(index);
        }
        Utils.requestFocusAndKeyboard(commentEditText);
    }

    /** Reply like button: like or unlike the reply. */
    public void likeReply(TimelineDetails.Reply reply) {
        // The choice between like and unlike uses the reply's liked state from the last bind.
        addOnDestroyViewSubscription((reply.likes.my ? socialProvider.unlike(reply.id) : socialProvider.like(reply.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentLikeHandler.create(this), CommentLikeErrorHandler.create(getContext())));
    }
}
