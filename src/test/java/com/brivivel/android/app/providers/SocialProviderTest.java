/*
 * Exercises SocialProvider against the test hub: e-mail and network log-ins, registration, and hub
 * errors surfaced as JsonRpcException. It also covers device registration under concurrent first
 * calls, the errors stream, batching inside a transaction, and vote argument checks. Each test
 * method gets its own TestHub through the field initialiser, and the calls recorded by
 * TestHub.hub() show what reached the hub.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.rpc.JsonRpcException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SocialProviderTest {

    private final TestHub test = new TestHub();
    private final SocialProvider socialProvider = test.socialProvider;

    @Test
    public void logsInWithEmailAndPassword() {
        LoginResponse response = socialProvider.login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();

        assertEquals(LoginResponse.Action.login, response.action);
        assertTrue(response.isVerified);
        // The profile fetched right after the log-in is the demo profile.
        assertEquals("Ann", socialProvider.myProfile().toBlocking().single().badge.attrs.firstName);
    }

    @Test
    public void wrongPasswordIsTheHubsError() {
        try {
            // A bad password comes back with the hub's own message text, not a translated one.
            socialProvider.login(TestHub.DEMO_EMAIL, "wrong").toBlocking().single();
            fail();
        } catch (JsonRpcException e) {
            assertEquals("wrong_email_pass", e.mRpcError.message);
        }
    }

    @Test
    public void registersAnUnverifiedProfile() {
        LoginResponse response = socialProvider.register("new@example.com", "secret12").toBlocking().single();

        assertEquals(LoginResponse.Action.register, response.action);
        assertFalse(response.isVerified);
        // Registration mails a verification link to the new address.
        assertTrue(TestHub.hub().lastMail("new@example.com").contains("/verify?token="));
    }

    @Test
    public void networkLogInCreatesAProfileWithoutEmailThenLogsIntoIt() {
        LoginResponse first = socialProvider.login(SocialNetwork.TWITTER, "twitter:u1:a").toBlocking().single();
        Profile created = socialProvider.myProfile().toBlocking().single();
        // A second provider signs in as the same network user with a different nonce and logs into
        // the profile the first one created, rather than making another.
        LoginResponse again = test.newSocialProvider().login(SocialNetwork.TWITTER, "twitter:u1:b").toBlocking().single();

        assertEquals(LoginResponse.Action.register, first.action);
        // A profile made by a network log-in has no brivivel entry among its social logins.
        assertNull(created.social.get("brivivel"));
        assertEquals(LoginResponse.Action.login, again.action);
        assertEquals(created.id, socialProvider.myProfile().toBlocking().single().id);
        try {
            // A log-in with LinkedIn fails with the hub's "not available" message.
            socialProvider.login(SocialNetwork.LINKEDIN, "linkedin:u1:c").toBlocking().single();
            fail();
        } catch (JsonRpcException e) {
            assertEquals("Social login is not available", e.mRpcError.message);
        }
    }

    @Test
    public void hubSettingsNeedNoSession() {
        // Fetching the hub settings opens no session and registers no device, as the two empty
        // call lists below show.
        HubSettings settings = socialProvider.hubSettings().toBlocking().single();

        assertFalse(settings.accessCode);
        assertTrue(TestHub.hub().calls("app.session").isEmpty());
        assertTrue(TestHub.hub().calls("device.register").isEmpty());
    }

    @Test
    public void concurrentFirstCallsRegisterTheDeviceOnce() {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        // Three calls that each need a device are subscribed together, and only one
        // device.register may result between them.
        Observable.merge(socialProvider.notifyFetch(null), socialProvider.myProfile(), socialProvider.chatFetch(null))
                .subscribe(subscriber);
        subscriber.awaitTerminalEvent();
        subscriber.assertNoErrors();

        String deviceId = test.persistenceManager.getDeviceId();
        assertNotNull(deviceId);
        // Later providers made by the same TestHub neither register again nor change the saved
        // device id.
        test.newSocialProvider().hubSettings().toBlocking().single();
        test.newSocialProvider().myProfile().toBlocking().single();
        assertEquals(1, TestHub.hub().calls("device.register").size());
        assertEquals(deviceId, test.persistenceManager.getDeviceId());
    }

    @Test
    public void errorsReportsEachFailedRegisteredCall() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // errors() is subscribed before the calls so both failures reach the list, which tolerates
        // being added to from another thread.
        socialProvider.errors().subscribe(errors::add);

        // No one is logged in, so each like fails. onErrorReturn hides the failure from this
        // caller, yet it still reaches errors().
        socialProvider.like("c1").onErrorReturn(e -> null).toBlocking().single();
        socialProvider.like("c2").onErrorReturn(e -> null).toBlocking().single();

        assertEquals(2, errors.size());
        // The second reported failure carries the hub's "Not logged in" message.
        assertEquals("Not logged in", ((JsonRpcException) errors.get(1)).mRpcError.message);
    }

    @Test
    public void inTransactionSendsItsCallsAsOneBatch() {
        test.loginDemo();

        // The three calls merged inside inTransaction go out as one batch of three. Only the last
        // batch is checked, because the log-in before it sent its own.
        List<Object> results = socialProvider.inTransaction(
                Observable.merge(socialProvider.myProfile(), socialProvider.eventList(), socialProvider.attendeeMe()))
                .toList().toBlocking().single();

        assertEquals(3, results.size());
        List<Integer> batches = TestHub.hub().batchSizes();
        assertEquals(Integer.valueOf(3), batches.get(batches.size() - 1));
    }

    @Test
    public void voteSendsTheChoicePlusOne() {
        test.loginDemo();

        socialProvider.vote("q1", 0).toBlocking().single();

        // The app's zero-based choice reaches the hub one-based: index 0 arrives as 1.
        assertEquals(1, TestHub.hub().calls("poll.vote").get(0).get(1).asInt());
    }

    @Test
    public void negativeVoteIsRefusedWithoutACall() {
        try {
            // A negative index throws IllegalArgumentException before anything is sent, so no
            // poll.vote call is recorded.
            socialProvider.vote("q1", -1).toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(TestHub.hub().calls("poll.vote").isEmpty());
        }
    }
}
