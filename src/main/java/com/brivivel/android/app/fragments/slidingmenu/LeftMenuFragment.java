package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.MenuEventAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.NewsFragment;
import com.brivivel.android.app.fragments.profile.LoginFragmentBuilder;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.fragments.schedule.ScheduleFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.NewsFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Actions;
import rx.functions.Func2;
import rx.observables.GroupedObservable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

import static rx.android.schedulers.AndroidSchedulers.mainThread;

/**
 * The main screen's left drawer: my badge (a tap opens my attendee profile, or log in), the
 * settings button, the unread indicator (chat and notifications), the config's features that
 * have a screen, and the events I am checked in to, each of which I can check out of.
 */
@SuppressWarnings("unchecked")
public class LeftMenuFragment extends BaseAppFragment implements AppStageInjectable {

    /** The screen of each feature type, made for the feature; features of other types are not listed. */
    private static final Map<String, Func2<Context, Feature, BaseAppFragment>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("timeline", (context, feature) -> new TimeLineFragment());
        SCREENS.put(ScheduleFeature.TYPE, (context, feature) ->
                AbstractFeatureFragment.create((ScheduleFeature) feature, ScheduleFragment.class, context));
        SCREENS.put("rating", (context, feature) -> new RatingFragment());
        SCREENS.put(NewsFeature.TYPE, (context, feature) ->
                AbstractFeatureFragment.create((NewsFeature) feature, NewsFragment.class, context));
    }

    @AppId String appId;
    SocialProvider socialProvider;
    ReactiveDataFacade dataFacade;
    ProfileReactiveDataset profileDataset;
    MyAttendeeDataset myAttendeeDataset;
    HoustonProvider houstonProvider;

    /** My chat messages, fetched on resume. */
    private final BehaviorSubject<List<Message>> messages = BehaviorSubject.create();
    private boolean loggedIn;
    private List<Feature> features = Collections.emptyList();
    private TextView name;
    private ImageView avatar;
    private View unread;

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_left_menu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name = (TextView) view.findViewById(R.id.menu_name);
        avatar = (ImageView) view.findViewById(R.id.menu_avatar);
        unread = view.findViewById(R.id.menu_unread);

        MenuEventAdapter adapter = new MenuEventAdapter(getActivity(), EventCheckoutListener.create(this));
        ListView events = (ListView) view.findViewById(R.id.menu_events);
        events.setAdapter(adapter);
        events.setOnItemClickListener((parent, row, position, id) -> openEvent(adapter.getItem(position)));
        addOnDestroyViewSubscription(dataFacade.getEventTuplesListUpdates()
                .flatMap(EventListMapper.getInstance())
                .observeOn(mainThread())
                .subscribe(EventListAction.create(this, view.findViewById(R.id.menu_events_section), adapter),
                        ThrowableLogger.getInstance()));

        view.findViewById(R.id.menu_header).setOnClickListener(MenuClickListener.create(this));
        view.findViewById(R.id.menu_settings).setOnClickListener(SettingsClickListener.create(this));
        view.findViewById(R.id.menu_powered_by).setOnClickListener(v -> open(new PoweredByBrivivelFragment()));
        final int size = getResources().getDimensionPixelSize(R.dimen.menu_avatar_size);
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .filter(ProfileBadgeFilter.getInstance())
                .map(ProfileBadgeMapper.getInstance())
                .observeOn(mainThread())
                .subscribe(BadgeAction.create(this, size), ErrorHandler.create(this)));
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .map(ProfileMapper.getInstance())
                .subscribe(signedIn -> loggedIn = Boolean.TRUE.equals(signedIn), ThrowableLogger.getInstance()));

        Observable chat = unreadChatCount().startWith(0)
                .map(BadgeCountMapper.getInstance()).doOnNext(BooleanAction.getInstance());
        Observable notifications = unreadNotificationCount().startWith(0)
                .map(CountMapper.getInstance()).doOnNext(VisibilityAction.getInstance());
        addOnDestroyViewSubscription(Observable.combineLatest(chat, notifications, BooleanCombiner.getInstance())
                .observeOn(mainThread())
                .subscribe(VisibilityToggle.create(this), ThrowableLogger.getInstance()));

        ListView menu = (ListView) view.findViewById(R.id.menu_features);
        menu.setOnItemClickListener((parent, row, position, id) ->
                Observable.just(SCREENS.get(features.get(position).type).call(getActivity(), features.get(position)))
                        .subscribe(FragmentResultAction.create(this)));
        addOnDestroyViewSubscription(houstonProvider.getApplicationConfig()
                .flatMap(config -> (Observable<List<Feature>>) Observable.just(SCREENS).flatMap(ConfigMapper.create(config)))
                .observeOn(mainThread())
                .subscribe(list -> showFeatures(menu, list), ThrowableLogger.getInstance()));
    }

    @Override
    public void onResume() {
        super.onResume();
        addOnPauseSubscription(Observable.mergeDelayError(profileDataset.update(), myAttendeeDataset.update(),
                dataFacade.updateEventTuplesList(), dataFacade.updateNotifications(),
                socialProvider.chatFetch(null).doOnNext(response -> messages.onNext(response.items)))
                .subscribe(Actions.empty(), ResumeErrorHandler.getInstance()));
    }

    private void showFeatures(ListView menu, List<Feature> list) {
        features = list;
        List<String> names = new ArrayList<>();
        for (Feature feature : list) {
            names.add(feature.name);
        }
        menu.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    /** Shows the fragment as the content and closes the drawer. */
    private void open(Fragment fragment) {
        getBaseActivity().switchContent(fragment);
        closeDrawer();
    }

    private void closeDrawer() {
        DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawers();
        }
    }

    /** Opens the main screen of the event. */
    private void openEvent(EventCardTuple tuple) {
        Observable.just(tuple).flatMap(EventCardMapper.getInstance()).subscribe(eventId -> {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            BaseAppActivity.putArgs(intent, appId, (String) eventId);
            startActivity(intent);
        });
    }

    private void openMyProfile() {
        addOnDestroyViewSubscription(myAttendeeDataset.update().first()
                .observeOn(mainThread())
                .subscribe(AttendeeLoadAction.create(this), LoadErrorAction.create(this)));
    }

    private Observable<List<Briefcase>> briefcases() {
        return getBaseActivity().getBriefcaseHelper().getBriefcaseObservable();
    }

    private static <B> List<B> ofType(List<Briefcase> entries, Class<B> type) {
        List<B> found = new ArrayList<>();
        for (Briefcase entry : entries) {
            if (type.isInstance(entry) && !entry.isBriefcaseHidden()) {
                found.add(type.cast(entry));
            }
        }
        return found;
    }

    private static <B> B entry(List<Briefcase> entries, Class<B> type) {
        List<B> found = ofType(entries, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Incoming messages newer than the read mark of their conversation; 0 when logged out. */
    private Observable<Integer> unreadChatCount() {
        return profileDataset.getUpdates()
                .switchMap(profile -> Observable.fromCallable(ProfileCallable.create(profile)))
                .switchMap(signedIn -> Boolean.TRUE.equals(signedIn)
                        ? Observable.combineLatest(myAttendeeDataset.getUpdates(), messages, briefcases(),
                                (me, list, entries) -> unreadChat(me.id, list, ofType(entries, ChatReadBriefcase.class)))
                                .switchMap(count -> count)
                        : Observable.just(0));
    }

    private static Observable<Integer> unreadChat(String me, List<Message> list, List<ChatReadBriefcase> reads) {
        return Observable.from(reads)
                .toMap(ChatReadMapper.getInstance(), ChatReadMarkMapper.getInstance())
                .flatMap(marks -> Observable.from(list)
                        .filter(MessageFilter.create(me))
                        .groupBy(MessageMapper.create(me))
                        .flatMap(MapResultMapper.create((Map) marks))
                        .count())
                .doOnNext(UnreadCountAction.getInstance());
    }

    /** Notifications newer than both the read and the cleared marks. */
    private Observable<Integer> unreadNotificationCount() {
        Observable read = briefcases().map(entries -> entry(entries, NotificationReadBriefcase.class))
                .map(NotificationReadMapper.getInstance());
        Observable cleared = briefcases().map(entries -> entry(entries, NotificationClearBriefcase.class))
                .map(NotificationClearMapper.getInstance());
        return Observable.combineLatest(read, cleared, StringPairCombiner.getInstance())
                .switchMap(marks -> dataFacade.getNotifications().switchMap(list -> Observable.from(list)
                        .filter(NotificationPairMapper.create((Pair) marks))
                        .count()))
                .doOnNext(BadgeCountAction.getInstance());
    }

    // Checkout

    void showCheckedOut(EventCardTuple tuple, String result) {
        Toast.makeText(getActivity(), getString(R.string.menu_checked_out, tuple.first.name), Toast.LENGTH_SHORT).show();
    }

    Object refreshEvents(String result) {
        return dataFacade.updateEventTuplesList();
    }

    void onCheckoutDialogClick(EventCardTuple tuple, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            addOnDestroySubscription(socialProvider.checkout(tuple.first.id)
                    .observeOn(mainThread())
                    .doOnNext(EventNameAction.create(this, tuple))
                    .flatMap(StringMapper.create(this))
                    .observeOn(mainThread())
                    .subscribe(Actions.empty(), LoadErrorAction.create(this)));
        }
    }

    void confirmCheckout(EventCardTuple tuple) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.menu_checkout_confirm, tuple.first.name))
                .setPositiveButton(R.string.menu_checkout, EventDeleteDialogListener.create(this, tuple))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        addOnDestroyViewSubscription(Subscriptions.create(DialogDismissAction.create(dialog)));
        dialog.show();
    }

    // My events

    static Object isCheckedIn(EventCardTuple t) {
        return t.first.attendee != null && t.first.attendee.checkedIn;
    }

    static Object checkedInOnly(List<EventCardTuple> tuples) {
        return Observable.from(tuples).filter(EventCardCheckedInFilter.getInstance()).toList();
    }

    void showEvents(View view, MenuEventAdapter adapter, List<EventCardTuple> tuples) {
        view.setVisibility(tuples.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setItems(tuples);
    }

    // Header

    void onHeaderClick(View v) {
        if (loggedIn) {
            openMyProfile();
        } else {
            open(new LoginFragmentBuilder().build());
        }
    }

    /**
     * The settings in a screen of their own, which saving closes: back on this main screen, with
     * no events list after it (the user is in an event already).
     */
    void onSettingsClick(View v) {
        startActivity(SingleActivity.intent(getBaseActivity(), ProfileSettingsFragment.newInstanceCompleteProfileSE()));
        closeDrawer();
    }

    static Object hasBadge(Profile p) {
        return p != null && p.badge != null;
    }

    static Object badgeOf(Profile p) {
        return p.badge;
    }

    void showBadge(int size, Badge badge) {
        Attendee me = new Attendee();
        me.id = badge.id;
        me.firstName = badge.attrs.firstName;
        me.lastName = badge.attrs.lastName;
        me.photo = badge.attrs.photo;
        name.setText(me.firstName + " " + me.lastName);
        AvatarUtils.loadAvatarForAttendee(getActivity(), me, avatar, size);
    }

    void onBadgeError(Throwable t) {
        Timber.e(t, "badge not shown");
        name.setText(R.string.log_in);
    }

    // Unread indicator

    static Object hasUnreadChat(Integer count) {
        return count != null && count > 0;
    }

    static void logHasUnreadChat(Boolean unread) {
        Timber.d("unread chat: %s", unread);
    }

    static Object hasUnreadNotifications(Integer count) {
        return count != null && count > 0;
    }

    static void logHasUnreadNotifications(Boolean unread) {
        Timber.d("unread notifications: %s", unread);
    }

    static Object anyUnread(Boolean chat, Boolean notifications) {
        return Boolean.TRUE.equals(chat) || Boolean.TRUE.equals(notifications);
    }

    void showUnread(Boolean visible) {
        unread.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    static void logMenuError(Throwable t) {
        Timber.e(t, "menu data not shown");
    }

    // Chat count

    static Object hasProfile(Profile p) {
        return p != null;
    }

    static Object conversationIdOf(ChatReadBriefcase read) {
        return read.getItemId();
    }

    static Object chatReadMark(ChatReadBriefcase read) {
        return read.attrs == null ? null : read.attrs.lastRead;
    }

    static Object isIncoming(String me, Message m) {
        return !me.equals(m.sender);
    }

    static Object senderOf(String me, Message m) {
        return m.sender;
    }

    static Object unreadMessages(Map<String, ?> readMap, GroupedObservable<String, Message> conversation) {
        String mark = (String) readMap.get(conversation.getKey());
        return conversation.filter(m -> mark == null || m.id.compareTo(mark) > 0);
    }

    static void logUnreadChatCount(Integer count) {
        Timber.d("unread chat messages: %s", count);
    }

    // Notification count

    static Object notificationReadMark(NotificationReadBriefcase read) {
        return read == null || read.attrs == null ? null : read.attrs.lastRead;
    }

    static Object notificationClearMark(NotificationClearBriefcase cleared) {
        return cleared == null || cleared.attrs == null ? null : cleared.attrs.lastCleared;
    }

    static Object pairMarks(String read, String cleared) {
        return Pair.create(read, cleared);
    }

    static Object isUnread(Pair<String, String> marks, Notification n) {
        return (marks.first == null || n.id.compareTo(marks.first) > 0)
                && (marks.second == null || n.id.compareTo(marks.second) > 0);
    }

    static void logUnreadNotificationCount(Integer count) {
        Timber.d("unread notifications: %s", count);
    }

    // Event opener, features, navigation

    static Object eventIdOf(EventCardTuple t) {
        return t.first.id;
    }

    static Object deferEventId(EventCardTuple t) {
        return Observable.fromCallable(EventCardCallable.create(t));
    }

    static Object hasScreen(Map map, Feature f) {
        return map.containsKey(f.type);
    }

    static Object featuresWithScreens(AppStageConfig config, Map map) {
        return Observable.from(config.data.getFeaturesByClass(Feature.class)).filter(FeatureFilter.create(map)).toList();
    }

    static Object isLoggedIn(Profile p) {
        return p != null;
    }

    void openAttendeeProfile(Attendee a) {
        open(new AttendeeProfileFragmentBuilder(a.id).build());
    }

    void showError(Throwable t) {
        Utils.userError(getActivity(), t, getString(R.string.unknown_error), "LeftMenuFragment");
    }

    void openFeatureScreen(BaseAppFragment f) {
        open(f);
    }

    static void logRefreshError(Throwable t) {
        Timber.e(t, "menu data not refreshed");
    }
}
