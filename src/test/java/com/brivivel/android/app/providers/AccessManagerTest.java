/*
 * Checks against the test hub that turning on the hub's accessCode setting makes calls fail with
 * access_denied until an accepted code is given, and that clearing the saved code brings the
 * refusal back.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AccessManagerTest {

    private final TestHub test = new TestHub();
    private final HoustonProvider houstonProvider = new HoustonProvider(test.accessManager, test.rpcClient,
            test.preferences, JsonUtils.buildObjectMapper(), TestHub.APP_ID, TestHub.API_KEY);

    @Test
    public void theAccessCodeOpensAHubThatAsksForOne() {
        // The first call runs while the setting is still off, so the later refusals come from the
        // setting alone.
        test.socialProvider.myProfile().toBlocking().single();
        TestHub.hub().settings().put("accessCode", true);

        assertRefused(() -> test.socialProvider.myProfile().toBlocking().single());
        // A refused call leaves no session id saved.
        assertNull(test.persistenceManager.getSessionId());
        // A code the hub does not accept is refused the same way.
        assertRefused(() -> houstonProvider.updateAppAccessCode("0000").toBlocking().single());

        houstonProvider.updateAppAccessCode("1234").toBlocking().single();
        test.socialProvider.myProfile().toBlocking().single();
        // The second app.session call, made after the code was accepted, sends the saved access
        // token as its first parameter.
        assertEquals(test.accessManager.getSavedAccessToken(), TestHub.hub().calls("app.session").get(1).get(0).asText());

        test.accessManager.clearAccessCode();
        assertRefused(() -> test.socialProvider.myProfile().toBlocking().single());
    }

    /**
     * Passes only if the call throws SecurityApiException with the message access_denied. A call
     * that returns normally reaches fail(), whose AssertionError is not caught here.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail();
        } catch (SecurityApiException expected) {
            assertEquals("access_denied", expected.mRpcError.message);
        }
    }
}
