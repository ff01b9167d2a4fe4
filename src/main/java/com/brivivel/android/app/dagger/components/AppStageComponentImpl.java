/*
 * The constructor builds the object graph in dependency order. It starts with the context, ids,
 * JSON mapper and two preference files, then the RPC client, persistence and access manager, then
 * the SocialProvider that every dataset wraps, then helpers and controllers. Each object is
 * exposed through a lambda returning that one captured instance; the ReactiveDataFacade is built
 * lazily on its first get(). Each inject method passes providers positionally to a generated
 * members injector, and appId and eventId are both Provider<String>, so swapping those two still
 * compiles. The constructor also starts a subscription that resyncs the briefcase whenever login
 * state changes.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.MainActivity_MembersInjector;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AccessCodeFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.EventsListFragment_MembersInjector;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.SocialButtonsFragment_MembersInjector;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment_MembersInjector;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.PersistenceManager;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.ReactiveDataFacade_Factory;
import com.brivivel.android.app.providers.ReactiveDataFacade_MembersInjector;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.ReminderHelper_MembersInjector;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.SocialProvider_MembersInjector;
import com.brivivel.android.app.providers.datasets.AttendeesReactiveDataset;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.PersonalSchedulesDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.widget.controller.BookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * The app stage's component, written by hand in place of Dagger's generated one. It builds every
 * object of the stage once, in its constructor, from the app settings (res/values/config.xml),
 * and hands the same instance to everyone who asks.
 */
public class AppStageComponentImpl implements AppStageComponent {

    final Provider<Context> contextProvider;
    final Provider<String> appIdProvider;
    final Provider<String> eventIdProvider;
    final Provider<ObjectMapper> objectMapperProvider;
    /** @ForApplication: the app's preferences, shared by all its stages. */
    final Provider<SharedPreferences> applicationPreferencesProvider;
    /** The preferences of the stage's event. */
    final Provider<SharedPreferences> eventPreferencesProvider;
    final Provider<RpcApiClient> rpcApiClientProvider;
    final Provider<PersistenceManager> persistenceManagerProvider;
    final Provider<AccessManager> accessManagerProvider;
    final Provider<SocialProvider> socialProvider;
    final Provider<HoustonProvider> houstonProvider;
    final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;
    final Provider<ProfileReactiveDataset> profileDatasetProvider;
    final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
    final Provider<PersonalSchedulesDataset> personalSchedulesDatasetProvider;
    final Provider<AttendeesReactiveDataset> attendeesDatasetProvider;
    final Provider<EventTuplesReactiveDataset> eventTuplesDatasetProvider;
    final Provider<NotificationsReactiveDataset> notificationsDatasetProvider;
    final Provider<SponsorAdsReactiveDataset> sponsorAdsDatasetProvider;
    final Provider<TimelineReactiveDataset> timelineDatasetProvider;
    final Provider<ReactiveDataFacade> reactiveDataFacadeProvider;
    final Provider<BriefcaseHelper> briefcaseHelperProvider;
    final Provider<ReminderHelper> reminderHelperProvider;
    final Provider<KeenHelper> keenHelperProvider;
    final Provider<LocalTimelineManager> localTimelineManagerProvider;
    final Provider<AppMetadataHelper> appMetadataHelperProvider;
    final Provider<FlowUtils> flowUtilsProvider;
    final Provider<BookmarkController> bookmarkControllerProvider;
    final Provider<SessionReminderController> sessionReminderControllerProvider;

    /**
     * @param appId   the app's id on the hub
     * @param eventId the stage's event: the one the app stage works in, or the event of an event
     *                stage
     */
    public AppStageComponentImpl(Context context, String appId, String eventId) {
        // Only the application context is captured by the providers and objects below; the passed
        // context is not kept.
        Context app = context.getApplicationContext();
        Resources res = app.getResources();
        // Read once here, so changing these settings needs a new component.
        String apiKey = res.getString(R.string.config_api_key);
        boolean isSingle = res.getBoolean(R.bool.config_is_single);

        contextProvider = () -> app;
        appIdProvider = () -> appId;
        eventIdProvider = () -> eventId;

        ObjectMapper objectMapper = JsonUtils.buildObjectMapper();
        objectMapperProvider = () -> objectMapper;
        // Example: appId "a1" and eventId "e9" give the files "app_a1" and "event_a1_e9". Every
        // stage of one app shares the first file, and each event gets its own second file.
        SharedPreferences applicationPreferences = app.getSharedPreferences("app_" + appId, Context.MODE_PRIVATE);
        applicationPreferencesProvider = () -> applicationPreferences;
        SharedPreferences eventPreferences = app.getSharedPreferences("event_" + appId + "_" + eventId, Context.MODE_PRIVATE);
        eventPreferencesProvider = () -> eventPreferences;

        // The hub URL comes from config_hub_url; the same mapper instance is reused by Houston and
        // the briefcase.
        RpcApiClient rpcApiClient = new RpcApiClient(res.getString(R.string.config_hub_url), objectMapper);
        rpcApiClientProvider = () -> rpcApiClient;
        // Given the app-wide preferences, not the event file.
        PersistenceManager persistenceManager = new PersistenceManager(applicationPreferences);
        persistenceManagerProvider = () -> persistenceManager;
        AccessManager accessManager = new AccessManager(persistenceManager, rpcApiClient, appId, apiKey);
        accessManagerProvider = () -> accessManager;

        SocialProvider social = new SocialProvider(appId, apiKey, eventId, isSingle, rpcApiClient, persistenceManager);
        // Members injection right after construction fills SocialProvider's injected fields before
        // any object below receives it.
        SocialProvider_MembersInjector.create(accessManagerProvider, contextProvider).injectMembers(social);
        socialProvider = () -> social;

        HoustonProvider houston = new HoustonProvider(accessManager, rpcApiClient, applicationPreferences,
                objectMapper, appId, apiKey);
        houstonProvider = () -> houston;

        // Every dataset wraps the same SocialProvider instance.
        HubSettingsReactiveDataset hubSettingsDataset = new HubSettingsReactiveDataset(social);
        hubSettingsDatasetProvider = () -> hubSettingsDataset;
        ProfileReactiveDataset profileDataset = new ProfileReactiveDataset(social);
        profileDatasetProvider = () -> profileDataset;
        MyAttendeeDataset myAttendeeDataset = new MyAttendeeDataset(social);
        myAttendeeDatasetProvider = () -> myAttendeeDataset;
        PersonalSchedulesDataset personalSchedulesDataset = new PersonalSchedulesDataset(social);
        personalSchedulesDatasetProvider = () -> personalSchedulesDataset;
        AttendeesReactiveDataset attendeesDataset = new AttendeesReactiveDataset(social);
        attendeesDatasetProvider = () -> attendeesDataset;
        EventTuplesReactiveDataset eventTuplesDataset = new EventTuplesReactiveDataset(social);
        eventTuplesDatasetProvider = () -> eventTuplesDataset;
        NotificationsReactiveDataset notificationsDataset = new NotificationsReactiveDataset(social);
        notificationsDatasetProvider = () -> notificationsDataset;
        SponsorAdsReactiveDataset sponsorAdsDataset = new SponsorAdsReactiveDataset(social);
        sponsorAdsDatasetProvider = () -> sponsorAdsDataset;
        TimelineReactiveDataset timelineDataset = new TimelineReactiveDataset(social);
        timelineDatasetProvider = () -> timelineDataset;

        // @AppStageScope: the factory makes a new facade on each get(), the scoped provider keeps
        // the first one.
        reactiveDataFacadeProvider = ScopedProvider.create(ReactiveDataFacade_Factory.create(
                ReactiveDataFacade_MembersInjector.create(sponsorAdsDatasetProvider, notificationsDatasetProvider,
                        eventTuplesDatasetProvider, timelineDatasetProvider, attendeesDatasetProvider,
                        applicationPreferencesProvider, eventPreferencesProvider)));

        // Given the event preferences, so each event stage passes it a separate file.
        BriefcaseHelper briefcaseHelper = new BriefcaseHelper(social, eventPreferences, objectMapper);
        briefcaseHelperProvider = () -> briefcaseHelper;
        ReminderHelper reminderHelper = new ReminderHelper();
        // briefcaseHelperProvider and houstonProvider are already assigned above, which this
        // injection needs; a provider still unassigned would be null here.
        ReminderHelper_MembersInjector.create(briefcaseHelperProvider, contextProvider, eventIdProvider,
                appIdProvider, houstonProvider).injectMembers(reminderHelper);
        // Example for the login stream below: profile values null, P1, P2, null map to false,
        // true, true, false. distinctUntilChanged reduces these to false, true, false, so three
        // syncs run, not four.
        reminderHelperProvider = () -> reminderHelper;
        // A log in or out changes whose briefcase the hub keeps: take it again, and set the
        // alarms of the reminders saved in it.
        profileDataset.getUpdates().map(profile -> profile != null).distinctUntilChanged()
                .subscribe(loggedIn -> briefcaseHelper.sync().subscribe(entries -> reminderHelper.updateReminderNotifications(),
                        error -> timber.log.Timber.e(error, "briefcase sync failed")));

        KeenHelper keenHelper = new KeenHelper();
        keenHelperProvider = () -> keenHelper;
        LocalTimelineManager localTimelineManager = new LocalTimelineManager(social);
        localTimelineManagerProvider = () -> localTimelineManager;
        AppMetadataHelper appMetadataHelper = new AppMetadataHelper(app);
        appMetadataHelperProvider = () -> appMetadataHelper;
        FlowUtils flowUtils = new FlowUtils();
        flowUtilsProvider = () -> flowUtils;
        // Both controllers are bound to this stage's eventId. The reminder controller gets the
        // same bookmark controller that getBookmarkController returns.
        BookmarkController bookmarkController = new BookmarkController(briefcaseHelper, eventId);
        bookmarkControllerProvider = () -> bookmarkController;
        SessionReminderController sessionReminderController = new SessionReminderController(briefcaseHelper, reminderHelper, bookmarkController, eventId);
        sessionReminderControllerProvider = () -> sessionReminderController;
    }

    @Override
    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.create(hubSettingsDatasetProvider, accessManagerProvider).injectMembers(activity);
    }

    @Override
    public void inject(EventsListFragment fragment) {
        EventsListFragment_MembersInjector.create(appIdProvider, eventTuplesDatasetProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ProfileSettingsFragment fragment) {
        ProfileSettingsFragment_MembersInjector.create(socialProvider, profileDatasetProvider).injectMembers(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
        // The base login injector is passed so BaseLoginFragment's fields are filled as well as
        // LoginFragment's own.
        LoginFragment_MembersInjector.create(baseLoginInjector(), houstonProvider, hubSettingsDatasetProvider)
                .injectMembers(fragment);
    }

    @Override
    public void inject(SignupFragment fragment) {
        SignupFragment_MembersInjector.create(baseLoginInjector(), houstonProvider, appMetadataHelperProvider,
                hubSettingsDatasetProvider).injectMembers(fragment);
    }

    /** The fragment has no members of its own. */
    @Override
    public void inject(ProfileVerificationFragment fragment) {
        baseLoginInjector().injectMembers(fragment);
    }

    @Override
    public void inject(ResetPasswordStep1Fragment fragment) {
        // noOp for the supertype, so only the fragment's own fields, here the social provider, are
        // filled.
        ResetPasswordStep1Fragment_MembersInjector.create(MembersInjectors.noOp(), socialProvider).injectMembers(fragment);
    }

    /** The fragment's members are those of ChangeEmailFragment. */
    @Override
    public void inject(AddEmailFragment fragment) {
        ChangeEmailFragment_MembersInjector.create(socialProvider, profileDatasetProvider).injectMembers(fragment);
    }

    @Override
    public void inject(SocialButtonsFragment fragment) {
        SocialButtonsFragment_MembersInjector.create(baseLoginInjector(), hubSettingsDatasetProvider).injectMembers(fragment);
    }

    @Override
    public void inject(AccessCodeFragment fragment) {
        AccessCodeFragment_MembersInjector.create(MembersInjectors.noOp(), hubSettingsDatasetProvider,
                profileDatasetProvider, appMetadataHelperProvider, houstonProvider, applicationPreferencesProvider)
                .injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeProfileFragment fragment) {
        AttendeeProfileFragment_MembersInjector.create(socialProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.TimeLineFragment fragment) {
        // The first injection that calls get() on the facade provider builds the facade and its
        // injector reads the datasets and both preference files. Every later injection, here or in
        // the fragments below, receives that same facade.
        com.brivivel.android.app.fragments.TimeLineFragment_MembersInjector.create(socialProvider, reactiveDataFacadeProvider,
                hubSettingsDatasetProvider, profileDatasetProvider, myAttendeeDatasetProvider, localTimelineManagerProvider,
                keenHelperProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.TimeLineComposeFragment fragment) {
        com.brivivel.android.app.fragments.TimeLineComposeFragment_MembersInjector.create(socialProvider,
                localTimelineManagerProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.PostDetailsFragment fragment) {
        // noOp means no supertype fields are filled for this fragment.
        com.brivivel.android.app.fragments.PostDetailsFragment_MembersInjector.create(dagger.internal.MembersInjectors.noOp(),
                socialProvider, reactiveDataFacadeProvider, myAttendeeDatasetProvider, hubSettingsDatasetProvider,
                timelineDatasetProvider, keenHelperProvider, flowUtilsProvider, localTimelineManagerProvider,
                appMetadataHelperProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.MentionsFragment fragment) {
        com.brivivel.android.app.fragments.MentionsFragment_MembersInjector.create(reactiveDataFacadeProvider,
                hubSettingsDatasetProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.PhotoDetailsFragment fragment) {
        // contextProvider yields the application context, not an activity.
        com.brivivel.android.app.fragments.PhotoDetailsFragment_MembersInjector.create(MembersInjectors.noOp(),
                contextProvider, keenHelperProvider, socialProvider, reactiveDataFacadeProvider, myAttendeeDatasetProvider,
                hubSettingsDatasetProvider, appMetadataHelperProvider, localTimelineManagerProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.AdsGalleryFragment fragment) {
        // The mapper given here is the one the RPC client uses.
        com.brivivel.android.app.fragments.AdsGalleryFragment_MembersInjector.create(MembersInjectors.noOp(), keenHelperProvider, objectMapperProvider)
                .injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.slidingmenu.LeftMenuFragment fragment) {
        com.brivivel.android.app.fragments.slidingmenu.LeftMenuFragment_MembersInjector.create(appIdProvider, socialProvider,
                reactiveDataFacadeProvider, profileDatasetProvider, myAttendeeDatasetProvider, houstonProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.base.AbstractFeatureFragment fragment) {
        // noOp for the supertype, so any fields declared above AbstractFeatureFragment are not
        // filled.
        com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector.create(MembersInjectors.noOp(), houstonProvider,
                eventIdProvider, hubSettingsDatasetProvider, bookmarkControllerProvider).injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.RatingFragment fragment) {
        com.brivivel.android.app.fragments.RatingFragment_MembersInjector.create(socialProvider, eventIdProvider)
                .injectMembers(fragment);
    }

    @Override
    public void inject(com.brivivel.android.app.fragments.PoweredByBrivivelFragment fragment) {
        com.brivivel.android.app.fragments.PoweredByBrivivelFragment_MembersInjector.create(socialProvider,
                profileDatasetProvider).injectMembers(fragment);
    }

    /**
     * Built anew on each call. Every instance reads the same providers, so the injected objects
     * are the same across login, signup, verification and social buttons.
     */
    private MembersInjector<BaseLoginFragment> baseLoginInjector() {
        return BaseLoginFragment_MembersInjector.create(MembersInjectors.noOp(), accessManagerProvider, socialProvider,
                appIdProvider, personalSchedulesDatasetProvider, reactiveDataFacadeProvider, profileDatasetProvider,
                myAttendeeDatasetProvider, appMetadataHelperProvider);
    }

    @Override
    public void inject(com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter adapter) {
        // Adapters passed here receive the component's single HoustonProvider.
        com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter_MembersInjector.create(houstonProvider)
                .injectMembers(adapter);
    }

    @Override
    public SessionReminderController getSessionReminderController() {
        // Returns the instance built in the constructor; repeated calls give the same object.
        return sessionReminderControllerProvider.get();
    }

    @Override
    public BookmarkController getBookmarkController() {
        return bookmarkControllerProvider.get();
    }

    @Override
    public HoustonProvider getHoustonProvider() {
        return houstonProvider.get();
    }

    @Override
    public KeenHelper getKeenHelper() {
        return keenHelperProvider.get();
    }

    @Override
    public BriefcaseHelper getBriefcaseHelper() {
        return briefcaseHelperProvider.get();
    }
}
