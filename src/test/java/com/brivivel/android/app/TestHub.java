package com.brivivel.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.persistance.PersistenceManager;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.SocialProvider_MembersInjector;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.JsonUtils;

import org.robolectric.RuntimeEnvironment;

import hub.HubServer;

/**
 * The hub stand-in for the tests, started once on the app's hub port and reset for each test, and
 * the data layer built on it as the app stage builds it.
 */
public final class TestHub {

    public static final String APP_ID = "1";
    public static final String API_KEY = "test-api-key";
    public static final String EVENT_ID = "e1";
    public static final String DEMO_EMAIL = "demo@example.com";
    public static final String DEMO_PASSWORD = "demo1234";

    /**
     * Shared by every test in the process, so the server is started once and only reset between
     * tests.
     */
    private static HubServer hub;

    public final Context context = RuntimeEnvironment.getApplication();
    public final SharedPreferences preferences = context.getSharedPreferences("test", Context.MODE_PRIVATE);
    public final RpcApiClient rpcClient;
    public final PersistenceManager persistenceManager = new PersistenceManager(preferences);
    public final AccessManager accessManager;
    public final SocialProvider socialProvider;

    public TestHub() {
        // Reset before the clients are built so each test starts from the hub's initial data and
        // an empty call log. hub() also starts the server on first use, which sets the port read
        // on the next line.
        hub().reset();
        rpcClient = new RpcApiClient("http://127.0.0.1:" + hub.port() + "/", JsonUtils.buildObjectMapper());
        accessManager = new AccessManager(persistenceManager, rpcClient, APP_ID, API_KEY);
        socialProvider = newSocialProvider();
    }

    /**
     * Synchronized so the lazy start runs once even if several threads ask at the same time. 8431
     * is the app's hub port.
     */
    public static synchronized HubServer hub() {
        if (hub == null) {
            hub = HubServer.start(8431);
        }
        return hub;
    }

    /** A provider as a new app stage (or a new launch) builds it, on the same preferences. */
    public SocialProvider newSocialProvider() {
        SocialProvider provider = new SocialProvider(APP_ID, API_KEY, EVENT_ID, false, rpcClient, persistenceManager);
        // The constructor does not take the access manager or the context; they are set by member
        // injection, as the app stage does it.
        SocialProvider_MembersInjector.create(() -> accessManager, () -> context).injectMembers(provider);
        return provider;
    }

    /**
     * Runs the main looper until the condition holds (the hub answers on other threads), or fails
     * after five seconds.
     */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        try {
            // 500 rounds with a 10 ms sleep each give the five seconds, plus the time spent
            // idling. An exception thrown by the condition ends the wait and fails the test.
            for (int i = 0; i < 500; i++) {
                // Run the posted main-thread work first, so results the hub threads handed over
                // are applied before the check.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }

    /** As waitFor, moving the looper's clock too: Picasso hands its images over after 200 ms of it. */
    public static void waitForImages(java.util.concurrent.Callable<Boolean> condition) {
        waitFor(() -> {
            // Advances the clock 200 ms on every round, not just once, so images queued later are
            // also released.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return condition.call();
        });
    }

    /** A provider on the app's own preferences, so that its login is the app's login. */
    public static SocialProvider appSocialProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the preferences file "app_1", the app's own, instead of "test".
        PersistenceManager persistence = new PersistenceManager(
                context.getSharedPreferences("app_" + APP_ID, Context.MODE_PRIVATE));
        RpcApiClient rpc = new RpcApiClient("http://127.0.0.1:" + hub().port() + "/", JsonUtils.buildObjectMapper());
        AccessManager access = new AccessManager(persistence, rpc, APP_ID, API_KEY);
        SocialProvider provider = new SocialProvider(APP_ID, API_KEY, EVENT_ID, false, rpc, persistence);
        SocialProvider_MembersInjector.create(() -> access, () -> context).injectMembers(provider);
        return provider;
    }

    public void loginDemo() {
        // Blocks until the login emits. single() throws if it completes with no value or emits
        // more than one.
        socialProvider.login(DEMO_EMAIL, DEMO_PASSWORD).toBlocking().single();
    }
}
