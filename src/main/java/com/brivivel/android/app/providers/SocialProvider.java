/*
 * Wraps a hub's RPC methods as RxJava Observables, each built from an RpcRequest and sent by one
 * of two paths. Registered calls get a session from the injected AccessManager, then a device id
 * from a shared, lazily resolved Single, and pass both to RpcApiClient with the API key, event key
 * and signature key; their errors are also pushed into a PublishSubject exposed by errors(). The
 * unregistered path skips session and device id and does not feed that subject. The device id is
 * read from PersistenceManager or, when absent, obtained by registering the device, then kept in
 * memory. The context and accessManager fields are filled by member injection after construction,
 * so registered calls must not be made before that; the inTransaction helpers wrap work between
 * beginBatch and commitBatch.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ApiKey;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.ads.AdsListResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.attendee.AttendeeListResponse;
import com.brivivel.android.app.model.attendee.AttendeeStreamResponse;
import com.brivivel.android.app.model.attendee.LeaderboardListResponse;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.BriefcaseListResponse;
import com.brivivel.android.app.model.chat.ChatMessagesResponse;
import com.brivivel.android.app.model.events.EventResponse;
import com.brivivel.android.app.model.features.guide.PersonalSchedulesResponse;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.BadgeListResponse;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.brivivel.android.app.model.profile.tags.BadgeTagsListResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.persistance.PersistenceManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcRequest;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Func0;
import rx.Observable;
import rx.Single;
import rx.Subscriber;

/**
 * Scoped, so every caller in that scope shares this one instance, along with its device-id cache
 * and its error subject.
 */
@AppStageScope
public class SocialProvider {

    /**
     * Filled by member injection; the only use is reading the instance id when the device has to
     * be registered.
     */
    Context context;

    /**
     * Filled by member injection; it supplies the session id for every registered call and for
     * device registration, and it is used as soon as such a method is called.
     */
    AccessManager accessManager;

    /**
     * Sent with every call, registered or not, and also forms the single-event key.
     */
    private final String mApiKey;
    private final RpcApiClient mRpcClient;
    /**
     * Built as "app." plus the app id, so app id "x" gives "app.x"; it goes with every call,
     * including device registration.
     */
    private final String signatureKey;
    private final PersistenceManager persistenceManager;
    private final Single<String> sessionIdSingle;
    private final Single<String> deviceIdSingle;
    private final String mEventKey;

    /**
     * Receives the errors of registered requests through doOnError; since it is a PublishSubject,
     * a subscriber sees only errors raised after it subscribed.
     */
    private final rx.subjects.PublishSubject<Throwable> errors = rx.subjects.PublishSubject.create();

    /**
     * Stores the keys and builds the device-id Single; the lock and both references are captured
     * only by that Single, so each instance keeps its own cache.
     */
    public SocialProvider(@AppId String appId,
                          @ApiKey String apiKey,
                          @EventId String eventId,
                          @IsSingle boolean isSingleEvent,
                          RpcApiClient rpcClient,
                          PersistenceManager persistenceManager) {

        mApiKey = apiKey;
        mRpcClient = rpcClient;

        signatureKey = "app." + appId;

        this.persistenceManager = persistenceManager;
        // In single-event mode the key is "s_" plus the API key, so API key "k1" gives "s_k1";
        // otherwise the injected event id is used unchanged.
        mEventKey = isSingleEvent ? "s_" + apiKey : eventId;

        sessionIdSingle = Single.fromCallable(persistenceManager::getSessionId);
        // lock guards both references: deviceIdRef holds the id once it is known, and
        // observableRef holds the lookup in progress while none is known.
        Object lock = new Object();
        AtomicReference<String> deviceIdRef = new AtomicReference<>();
        AtomicReference<Observable<String>> observableRef = new AtomicReference<>();
        // Each subscription runs subscribeDeviceId; toSingle expects exactly one value, which
        // comes either from the cache or from the shared lookup.
        deviceIdSingle = Observable.create((Observable.OnSubscribe<String>) subscriber -> subscribeDeviceId(lock,
                deviceIdRef,
                observableRef,
                persistenceManager,
                subscriber))
                .toSingle();
    }

    // Emits the cached device id, or shares one lookup/registration between concurrent subscribers.
    final void subscribeDeviceId(Object lock, AtomicReference<String> deviceIdRef, AtomicReference<Observable<String>> atomicObservable, PersistenceManager persistenceManager, final Subscriber<? super String> subscriber) {

        // Checking the cache and creating the lookup under one lock means two concurrent
        // subscribers cannot each start a lookup, because the second finds observableRef already
        // set.
        synchronized (lock) {
            String cachedValue = deviceIdRef.get();

            // Once a value is cached, later subscriptions complete at once with no lookup or
            // network call for this instance.
            if (cachedValue != null) {
                subscriber.onNext(cachedValue);
                subscriber.onCompleted();
            } else {
                Observable<String> actual = atomicObservable.get();
                if (actual == null) {
                    // Reads the stored id, registers when it is null, writes the result to
                    // deviceIdRef, and clears observableRef when the chain completes or fails.
                    // cache() replays the single outcome to all who joined before the clear, and
                    // after a failure the next subscriber starts a fresh lookup instead of
                    // replaying the error.
                    actual = RxUtils.async(persistenceManager::getDeviceId)
                            .flatMap(deviceId -> resolveDeviceId(persistenceManager, deviceId))
                            .doOnNext(deviceId -> setDeviceIdCache(lock, deviceIdRef, deviceId))
                            .doOnTerminate(() -> clearDeviceIdCache(lock, atomicObservable))
                            .cache();
                    atomicObservable.set(actual);
                }
                // Built with the downstream subscriber and true, so in RxJava 1 it shares that
                // subscriber's subscription list and unsubscribing downstream also detaches it
                // from the cached chain. Java monitors are reentrant, so if the chain emits on
                // this thread inside the block, the cache setters can take the same lock without
                // deadlock.
                actual.subscribe(new Subscriber<String>(subscriber, true) {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        subscriber.onNext(s);
                    }
                });
            }
        }
    }

    /**
     * Chooses between the stored id and a registration; only an id obtained by registration is
     * saved back, since a stored one is already persisted.
     */
    final Observable<String> resolveDeviceId(PersistenceManager persistenceManager, String cachedDeviceId) {
        Observable<String> deviceIdObservable;
        // A null stored id means the device has never been registered on this install, so the else
        // branch calls device.register.
        if (cachedDeviceId != null) {
            timber.log.Timber.d("device id is read from prefs = %s", cachedDeviceId);
            deviceIdObservable = Observable.just(cachedDeviceId);
        } else {
            timber.log.Timber.d("registering device");
            deviceIdObservable = registerDevice()
                    .doOnNext(deviceId -> saveRegisteredDeviceId(persistenceManager, deviceId));
        }
        return deviceIdObservable;
    }

    /**
     * Persists the new id so that later starts take the stored branch, and sets it as the
     * Crashlytics user identifier.
     */
    static void saveRegisteredDeviceId(PersistenceManager persistenceManager, String deviceId) {
        timber.log.Timber.d("device id registered = %s", deviceId);
        persistenceManager.saveDeviceId(deviceId);
        Crashlytics.setUserIdentifier(deviceId);
    }

    /**
     * Takes the same lock as subscribeDeviceId, so the cache check there sees a consistent pair of
     * references.
     */
    static void setDeviceIdCache(Object lock, AtomicReference<String> cachedDeviceId, String deviceId) {
        synchronized (lock) {
            cachedDeviceId.set(deviceId);
        }
    }

    /**
     * Runs after either completion or error of the shared lookup; a later subscriber then hits
     * deviceIdRef or, after a failure, starts a new lookup.
     */
    static void clearDeviceIdCache(Object lock, AtomicReference<Observable<String>> atomicObservable) {
        synchronized (lock) {
            atomicObservable.set(null);
        }
    }

    /**
     * Errors of this request are not forwarded to {@link #errors()}.
     */
    private <T> Observable<T> unregisteredEventRequest(RpcRequest request, String eventId, Class<T> responseClass) {
        // Device id, session id and the last parameter are all null, so only the API key, event id
        // and signature key identify the caller.
        return mRpcClient.call(
                request,
                mApiKey,
                normalizeEventId(eventId),
                null,
                responseClass,
                signatureKey,
                null,
                null);
    }

    /**
     * Errors of this request are not forwarded to {@link #errors()}.
     */
    private <T> Observable<T> unregisteredRequest(RpcRequest request, Class<T> responseClass) {
        return unregisteredEventRequest(request, mEventKey, responseClass);
    }

    private <T> Observable<T> registeredEventRequest(RpcRequest request, String eventId, Class<T> responseClass) {
        // Runs the steps in order: session, then device id, then the call. An error from any step
        // is copied into errors before it reaches the subscriber, and accessManager is used as
        // soon as this method runs.
        return accessManager.withSession(sessionId -> requestWithDeviceId(request, eventId, responseClass, sessionId)).doOnError(errors::onNext);
    }

    /**
     * Returns a raw Observable; requestWithDeviceId treats it as Observable<T>, which relies on
     * responseClass matching T.
     */
    final Observable callRegisteredEvent(RpcRequest request, String eventId, Class responseClass, String sessionId, String deviceId) {
        return mRpcClient.call(
                request,
                mApiKey,
                normalizeEventId(eventId),
                deviceId,
                responseClass,
                signatureKey,
                sessionId,
                null);
    }

    final <T> Observable<T> requestWithDeviceId(RpcRequest request, String eventId, Class<T> responseClass, String sessionId) {
        // deviceIdSingle is subscribed anew for every request, so the first request may trigger
        // the lookup or registration, while later ones read the cache.
        return deviceIdSingle.flatMapObservable(deviceId -> callRegisteredEvent(request, eventId, responseClass, sessionId, deviceId));
    }

    private <T> Observable<T> registeredRequest(RpcRequest request, Class<T> responseClass) {
        return registeredEventRequest(request, mEventKey, responseClass);
    }

    private Observable<String> registerDevice() {
        // Read only when the lookup chain needs a registration, that is, when no device id has
        // been stored.
        String instanceId = com.google.android.gms.iid.InstanceID.getInstance(context).getId();

        timber.log.Timber.d("instance id = %s", instanceId);

        // Calls the client directly rather than through requestWithDeviceId, which would subscribe
        // to the very device-id lookup that is waiting on this registration.
        return accessManager.withSession(sessionId -> callDeviceRegister(instanceId, sessionId));
    }

    final Observable callDeviceRegister(String deviceId, String sessionId) {
        // A null or empty instance id sends the three-item parameter list; otherwise the id is
        // appended as a fourth item. Event id and device id are null in both branches.
        if (TextUtils.isEmpty(deviceId)) {
            return mRpcClient.call(
                    new RpcRequest("device.register", Arrays.asList(new Object[]{"android", "v2.7.5.0", "1"})),
                    mApiKey,
                    null,
                    null,
                    String.class,
                    signatureKey,
                    sessionId,
                    null);
        } else {
            return mRpcClient.call(
                    new RpcRequest("device.register", Arrays.asList(new Object[]{"android", "v2.7.5.0", "1", deviceId})),
                    mApiKey,
                    null,
                    null,
                    String.class,
                    signatureKey,
                    sessionId,
                    null);
        }
    }

    // Error reporting

    public Observable<Throwable> errors() {
        // The buffer holds errors that a slow subscriber has not requested yet, because the
        // subject itself does not wait for demand.
        return errors.asObservable().onBackpressureBuffer();
    }

    // Device API

    public Observable<String> deviceSubscribe(String gcmToken) {
        // The parameters are the transport name "gcm" followed by the token.
        return registeredRequest(new RpcRequest("device.subscribe", "gcm", gcmToken), String.class);
    }

    public Observable<String> deviceDescribe(DeviceInfo deviceInfo) {
        return registeredRequest(new RpcRequest("device.describe", deviceInfo), String.class);
    }

    public Observable<EventResponse> eventList() {
        return registeredRequest(new RpcRequest("event.list"), EventResponse.class);
    }

    private Observable<LoginResponse> loginRequest(RpcRequest request) {
        // Shared by both login overloads and register, so all of them return LoginResponse through
        // the registered path.
        return registeredRequest(request, LoginResponse.class);
    }

    public Observable<String> logout() {
        return registeredRequest(new RpcRequest("device.logout"), String.class);
    }

    public Observable<LoginResponse> login(SocialNetwork socialNetwork, String token) {
        return loginRequest(new RpcRequest("device.loginIntoProfile", socialNetwork, token));
    }

    public Observable<LoginResponse> login(String email, String password) {
        // The first parameter is a fixed provider name rather than a SocialNetwork value, followed
        // by email and password; register uses the same layout with a different method name.
        return loginRequest(new RpcRequest("device.loginIntoProfile", "brivivel", email, password));
    }

    public Observable<LoginResponse> register(String email, String password) {
        return loginRequest(new RpcRequest("device.createOrAcceptProfile", "brivivel", email, password));
    }

    public Observable<ProfileSessionListResponse> logoutFrom(String token) {
        return registeredRequest(new RpcRequest("device.logoutByToken", token), ProfileSessionListResponse.class);
    }

    public Observable<String> logoutFromAll() {
        return registeredRequest(new RpcRequest("device.logoutAll"), String.class);
    }

    // Profile API

    public Observable<String[]> profileSave(BadgeAttributes profileFields) {
        return registeredRequest(new RpcRequest("profile.save", profileFields), String[].class);
    }

    public Observable<String> profileConnect(SocialNetwork socialNetwork, String token) {
        // Sends socialNetwork.toString(), whereas the social login passes the SocialNetwork object
        // itself to RpcRequest.
        return registeredRequest(new RpcRequest("profile.connect", socialNetwork.toString(), token), String.class);
    }

    public Observable<String> profileConnect(String email, String password) {
        return registeredRequest(new RpcRequest("profile.connect", "brivivel", email, password), String.class);
    }

    public Observable<String> profileDisconnect(SocialNetwork socialNetwork, String token) {
        return registeredRequest(new RpcRequest("profile.disconnect", socialNetwork.toString(), token), String.class);
    }

    public Observable<String> profileSettings(String key, boolean value) {
        // The boolean and String overloads differ only in the type of value placed in the request.
        return registeredRequest(new RpcRequest("profile.settings", key, value), String.class);
    }

    public Observable<String> profileSettings(String key, String value) {
        return registeredRequest(new RpcRequest("profile.settings", key, value), String.class);
    }

    public Observable<Profile> myProfile() {
        return registeredRequest(new RpcRequest("profile.me"), Profile.class);
    }

    @Deprecated
    public Observable<BadgeListResponse> badgesList() {
        return registeredRequest(new RpcRequest("badge.list"), BadgeListResponse.class);
    }

    public Observable<BadgeTagsListResponse> badgeTagsList() {
        // Passes a null event id, so this call goes out without the event key that
        // registeredRequest would supply.
        return registeredEventRequest(new RpcRequest("badge.listTags"), null, BadgeTagsListResponse.class);
    }

    public Observable<String[]> checkin(String eventId) {
        // Uses the caller's event id in place of mEventKey; checkout does the same.
        return registeredEventRequest(new RpcRequest("event.checkin"), eventId, String[].class);
    }

    public Observable<String> checkout(String eventId) {
        return registeredEventRequest(new RpcRequest("event.checkout"), eventId, String.class);
    }

    // Event ids are sent to the hub unchanged.
    private String normalizeEventId(String rawEventId) {
        return rawEventId;
    }

    // Attendee API

    public Observable<AttendeeListResponse> attendeeAll(String cursorPosition) {
        // TextUtils.isEmpty treats null and "" alike, so both request the first page with no
        // cursor parameter.
        return TextUtils.isEmpty(cursorPosition)
                ? registeredRequest(new RpcRequest("attendee.all"), AttendeeListResponse.class)
                : registeredRequest(new RpcRequest("attendee.all", cursorPosition), AttendeeListResponse.class);
    }

    public Observable<AttendeeStreamResponse> attendeeAllStream(String cursorPosition) {
        return TextUtils.isEmpty(cursorPosition)
                ? registeredRequest(new RpcRequest("attendee.allWithCursor"), AttendeeStreamResponse.class)
                : registeredRequest(new RpcRequest("attendee.allWithCursor", cursorPosition), AttendeeStreamResponse.class);
    }

    public Observable<Attendee> attendeeMe() {
        return registeredRequest(new RpcRequest("attendee.me"), Attendee.class);
    }

    public Observable<PersonalSchedulesResponse> personalizedSchedule() {
        return registeredRequest(new RpcRequest("attendee.fetchPersonalSchedule"), PersonalSchedulesResponse.class);
    }

    public Observable<LeaderboardListResponse> attendeeLeaderboard() {
        return registeredRequest(new RpcRequest("attendee.top"), LeaderboardListResponse.class);
    }

    // Messages

    public Observable<String[]> chatSend(String recipient, String text, String reply) {
        return registeredRequest(new RpcRequest("chat.send", recipient, text, reply), String[].class);
    }

    public Observable<ChatMessagesResponse> chatFetch(String fromId) {
        return TextUtils.isEmpty(fromId)
                ? registeredRequest(new RpcRequest("chat.fetch"), ChatMessagesResponse.class)
                : registeredRequest(new RpcRequest("chat.fetch", fromId), ChatMessagesResponse.class);
    }

    // Content API

    public Observable<String[]> timelineCreatePost(String text, List<? extends Attachment> attachments, Map<String, Boolean> pubLinks) {
        return registeredRequest(new RpcRequest("content.post.create", text, attachments, pubLinks), String[].class);
    }

    public Observable<String[]> timelineCreatePhoto(String text, String photo, List<Attachment> attachments, Map<String, Boolean> pubLinks) {
        return registeredRequest(new RpcRequest("content.photo.create", text, photo, attachments, pubLinks), String[].class);
    }

    public Observable<String[]> timelineEditPost(String postId, String text, String editSessionId, List<? extends Attachment> attachments) {
        return registeredRequest(new RpcRequest("content.post.edit", postId, text, editSessionId, attachments), String[].class);
    }

    public Observable<String[]> timelineEditPhoto(String postId, String text, String editSessionId, List<Attachment> attachments) {
        return registeredRequest(new RpcRequest("content.photo.edit", postId, text, editSessionId, attachments), String[].class);
    }

    public Observable<TimeLineResponse> timelineFetch(String cursorPosition) {
        // Only null leaves out the cursor: an empty string is sent as a cursor, unlike in
        // attendeeAll, chatFetch and adsAll, which test with isEmpty.
        return (cursorPosition == null)
                ? registeredRequest(new RpcRequest("timeline.fetch"), TimeLineResponse.class)
                : registeredRequest(new RpcRequest("timeline.fetch", cursorPosition), TimeLineResponse.class);
    }

    public Observable<AttendeeListResponse> recentAttendees() {
        return registeredRequest(new RpcRequest("recent.attendees"), AttendeeListResponse.class);
    }

    public Observable<String> like(String contentId) {
        return registeredRequest(new RpcRequest("content.like", contentId), String.class);
    }

    public Observable<String> unlike(String contentId) {
        return registeredRequest(new RpcRequest("content.unlike", contentId), String.class);
    }

    public Observable<TimelineDetails> fetchTimelinePostThread(String contentId) {
        return registeredRequest(new RpcRequest("content.post.fetchThread", contentId), TimelineDetails.class);
    }

    public Observable<TimelineDetails> fetchTimelinePhotoThread(String contentId) {
        return registeredRequest(new RpcRequest("content.photo.fetchThread", contentId), TimelineDetails.class);
    }

    public Observable<String[]> replyTo(String contentId, String text) {
        return registeredRequest(new RpcRequest("content.replyTo", contentId, text), String[].class);
    }

    public Observable<String[]> editReply(String contentId, String replyId, String text) {
        return registeredRequest(new RpcRequest("content.editReply", contentId, replyId, text), String[].class);
    }

    public Observable<String> contentHide(String entryId) {
        return registeredRequest(new RpcRequest("content.hide", entryId), String.class);
    }

    public Observable<String> contentUnhide(String entryId) {
        return registeredRequest(new RpcRequest("content.unhide", entryId), String.class);
    }

    public Observable<String> contentMarkInappropriate(String entryId) {
        return registeredRequest(new RpcRequest("content.markAsInappropriate", entryId), String.class);
    }

    public Observable<AttendeeActivityItemsResponse> activityFetch(String cursor, String attendeeId) {
        // With a null cursor only the attendee id is sent; otherwise the cursor follows it as the
        // second parameter.
        return (cursor == null)
                ? registeredRequest(new RpcRequest("activity.fetch", attendeeId), AttendeeActivityItemsResponse.class)
                : registeredRequest(new RpcRequest("activity.fetch", attendeeId, cursor), AttendeeActivityItemsResponse.class);
    }

    public Observable<Attendee> attendeeFetch(String attendeeId) {
        return registeredRequest(new RpcRequest("attendee.fetch", attendeeId), Attendee.class);
    }

    public Observable<NotificationListResponse> notifyFetch(String cursor) {
        return (cursor == null)
                ? registeredRequest(new RpcRequest("notify.fetch"), NotificationListResponse.class)
                : registeredRequest(new RpcRequest("notify.fetch", cursor), NotificationListResponse.class);
    }

    public Observable<String[]> briefcaseSave(Briefcase briefcase) {
        return registeredRequest(new RpcRequest("briefcase.save", briefcase), String[].class);
    }

    public Observable<BriefcaseListResponse> briefcaseSync(String cursor) {
        return (cursor == null)
                ? registeredRequest(new RpcRequest("briefcase.sync"), BriefcaseListResponse.class)
                : registeredRequest(new RpcRequest("briefcase.sync", cursor), BriefcaseListResponse.class);
    }

    // Polls

    public Observable<String[]> vote(String pollId, int choice) {
        // A negative choice fails when subscribed, without any network call or any report to
        // errors().
        if (choice < 0) {
            return Observable.error(new IllegalArgumentException("position should >= 0"));
        }

        // Sends choice plus one, so index 0 goes out as 1 and index 2 as 3.
        return registeredRequest(new RpcRequest("poll.vote", pollId, choice + 1), String[].class);
    }

    public Observable<PollsListResponse> pollsForSession(String sessionId) {
        // sessionId here is the caller's argument sent as the RPC parameter, not the session from
        // accessManager that authenticates the call.
        return registeredRequest(new RpcRequest("poll.linkedTo", sessionId), PollsListResponse.class);
    }

    public Observable<PollsListResponse> pollsForTimeline() {
        return registeredRequest(new RpcRequest("poll.linkedToTimeline"), PollsListResponse.class);
    }

    public Observable<String> profileResendVerification() {
        return registeredRequest(new RpcRequest("account.resendVerificationEmail"), String.class);
    }

    public Observable<String> profileForgotPassword(String email) {
        return registeredRequest(new RpcRequest("account.forgotPassword", email), String.class);
    }

    public Observable<String> profileResetPasswordEmail(String email) {
        return registeredRequest(new RpcRequest("account.sendResetPasswordLink", email), String.class);
    }

    public Observable<String> profileResetPassword(String token, String pass1, String pass2) {
        return registeredRequest(new RpcRequest("account.resetPassword", token, pass1, pass2), String.class);
    }

    public Observable<LoginResponse> profileResetPasswordAndLogin(String token, String pass1, String pass2) {
        // Same parameters as profileResetPassword, but the reply is parsed as a LoginResponse.
        return registeredRequest(new RpcRequest("account.resetPasswordAndLogin", token, pass1, pass2), LoginResponse.class);
    }

    public Observable<String> accountChangePassword(String oldPass, String newPass) {
        return registeredRequest(new RpcRequest("account.changePassword", oldPass, newPass), String.class);
    }

    public Observable<String> accountChangeCredentials(String email, String password) {
        return registeredRequest(new RpcRequest("account.changeCredentials", email, password), String.class);
    }

    public Observable<AdsListResponse> adsAll(String cursor) {
        return TextUtils.isEmpty(cursor)
                ? registeredRequest(new RpcRequest("ads.all"), AdsListResponse.class)
                : registeredRequest(new RpcRequest("ads.all", cursor), AdsListResponse.class);
    }

    public Observable<Rating> rating(String eventId) {
        // eventId goes as a parameter, while the call itself still carries mEventKey.
        return registeredRequest(new RpcRequest("rating.fetch", eventId), Rating.class);
    }

    public Observable<Boolean> requestDemo(String name, String email, String company, String phone) {
        return registeredRequest(new RpcRequest("demo.request", name, email, company, phone), Boolean.class);
    }

    public Observable<HubSettings> hubSettings() {
        // The only public method that uses the unregistered path: it needs no session or device
        // id, and its errors bypass errors().
        return unregisteredRequest(new RpcRequest("hub.settings"), HubSettings.class);
    }

    public <T> T inTransaction(final Func0<T> action) {
        try {
            // The finally block commits the batch even when action throws, and the exception still
            // reaches the caller.
            mRpcClient.beginBatch();
            return action.call();
        } finally {
            mRpcClient.commitBatch();
        }
    }

    public <T> Observable<T> inTransaction(final Observable<T> observable) {
        // Unlike the Func0 form, the batch opens only on subscription, once for each subscriber.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {

                mRpcClient.beginBatch();

                try {
                    // Adding the inner subscription ties it to the outer subscriber, so
                    // unsubscribing outside also stops the wrapped observable.
                    subscriber.add(observable.subscribe(subscriber));
                } finally {
                    // commitBatch returns a Subscription, bound here to the subscriber's lifetime;
                    // finally commits even when subscribe throws.
                    subscriber.add(mRpcClient.commitBatch());
                }
            }
        });
    }
}
