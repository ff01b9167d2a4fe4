/*
 * Checks two screens reached from MainActivity's side menu. The first is the event rating, which
 * is saved to the briefcase and read back when reopened. The second is the demo request form,
 * whose first request, sent with no email, fails before a second one succeeds. Each test gets a
 * fresh TestHub and activity, and logIn signs in the demo user through a RatingFragment that is
 * injected only for its socialProvider. click idles the main looper after each tap so that posted
 * work finishes before the next check, and longer asynchronous steps go through waitFor.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.brivivel.android.app.TestHub.hub;
import static com.brivivel.android.app.TestHub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rating the event from the menu, and the "Powered by Brivivel" demo request (demo = Ann Lee). */
@RunWith(RobolectricTestRunner.class)
public class RatingAndDemoTest {

    private MainActivity main;

    @Before
    public void logIn() {
        new TestHub();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This fragment is never shown; injecting it only supplies the socialProvider for the
        // blocking login.
        RatingFragment injected = new RatingFragment();
        main.getAppStageComponent().inject(injected);
        injected.socialProvider.login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
    }

    private Object content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a fragment transaction or
        // a toast, before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens "Rate the event" from the menu and waits for the question. */
    private RatingBar openRating() {
        ListView menu = (ListView) main.findViewById(R.id.menu_features);
        // The menu fills from the hub's config, so more than one entry means the features have
        // loaded.
        waitFor(() -> menu.getCount() > 1);
        for (int i = 0; i < menu.getCount(); i++) {
            // Entries are matched by their label, so a change in the menu's order does not break
            // the lookup.
            if ("Rate the event".equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, 0);
            }
        }
        // Both the fragment type and the question text are waited for, since the question fills in
        // after the fragment is placed.
        waitFor(() -> content() instanceof RatingFragment && text(R.id.rating_question).equals("How did you like DevConf 2030?"));
        return (RatingBar) main.findViewById(R.id.rating_bar);
    }

    @Test
    public void aRatingIsSavedToTheBriefcaseAndShownAgain() {
        RatingBar stars = openRating();
        assertEquals(5, stars.getNumStars());
        stars.setRating(4);
        ((EditText) main.findViewById(R.id.rating_comment)).setText("Great talks");
        click(R.id.rating_submit);
        // The thanks toast is already the latest one after click's looper idle, before the save
        // call is awaited.
        assertEquals("Thanks for your rating!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !hub().calls("briefcase.save").isEmpty() && !(content() instanceof RatingFragment));
        // The first argument of the first save is the briefcase item as JSON: type "rating",
        // itemId "e1", and the star value under attrs.
        JsonNode saved = hub().calls("briefcase.save").get(0).get(0);
        assertEquals("rating", saved.get("type").asText());
        assertEquals("e1", saved.get("itemId").asText());
        assertEquals(4, saved.get("attrs").get("rating").asInt());

        // Reopening must read the saved item back, so the stars return to 4 and the comment to the
        // typed text.
        RatingBar again = openRating();
        waitFor(() -> again.getRating() == 4 && text(R.id.rating_comment).equals("Great talks"));
    }

    @Test
    public void aDemoRequestNeedsAnEmailAndReachesTheHub() {
        click(R.id.menu_powered_by);
        waitFor(() -> content() instanceof PoweredByBrivivelFragment && text(R.id.demo_name).equals("Ann Lee"));
        assertEquals("Acme", text(R.id.demo_company));

        // With no email typed, the request fails, the error text shows, and the progress view is
        // hidden again.
        click(R.id.demo_request);
        waitFor(() -> text(R.id.demo_result).equals("Your request could not be sent. Please check your email."));
        assertEquals(View.GONE, main.findViewById(R.id.demo_progress).getVisibility());

        ((EditText) main.findViewById(R.id.demo_email)).setText("ann@acme.com");
        click(R.id.demo_request);
        waitFor(() -> text(R.id.demo_result).equals("Thanks! We will contact you soon."));
        // The count of two shows that the failed first attempt also reached the hub; index 1 is
        // the second call, whose arguments are the name and then the email.
        assertEquals(2, hub().calls("demo.request").size());
        JsonNode params = hub().calls("demo.request").get(1);
        assertEquals("Ann Lee", params.get(0).asText());
        assertEquals("ann@acme.com", params.get(1).asText());
    }
}
