/*
 * Exercises the timeline fragment that MainActivity opens first: its entry order, refresh and
 * loading newer items, composing posts and photos, failed uploads and the login card. The hub
 * field is built when the test instance is constructed, before the @Before method builds the
 * activity, which then waits until the seeded poll and ads gallery are both in the adapter. types
 * reads the adapter as a list of entry types, which contentCount and the assertions use. logIn,
 * compose and pickedPng prepare the signed-in state, the compose screen and a picked image.
 * tearDown resets the RxJava hooks so nothing set during one test carries into the next.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.adapters.timeline.TimelineViewHolder;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.model.timeline.TimeLineItem.EntryType;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import rx.plugins.RxJavaHooks;

import static com.brivivel.android.app.TestHub.waitFor;
import static com.brivivel.android.app.TestHub.waitForImages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timeline as MainActivity shows it first, on the hub stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class TimeLineFragmentTest {

    private final TestHub hub = new TestHub();
    private MainActivity main;
    private TimeLineFragment timeline;

    @Before
    public void openTheTimeline() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The timeline is the activity's first content, so it is taken from the frame rather than
        // opened.
        timeline = (TimeLineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Waiting for both the poll and the gallery ensures the seeded entries, which load
        // asynchronously, are in place before any test runs.
        waitFor(() -> types().contains(EntryType.SPONSOR_ADS_GALLERY) && types().contains(EntryType.QUICK_POLL));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * The adapter is read afresh on each call, so the list includes items added since the last
     * call.
     */
    private List<EntryType> types() {
        List<EntryType> types = new ArrayList<>();
        for (int i = 0; i < timeline.adapter.getItemCount(); i++) {
            types.add(timeline.adapter.getItem(i).getEntryType());
        }
        return types;
    }

    private void logIn() {
        timeline.socialProvider.login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
        timeline.refresh();
        // The user counts as logged in once the adapter knows the user's attendee id and the LOGIN
        // card has gone.
        waitFor(() -> timeline.adapter.getMyAttendeeId() != null && !types().contains(EntryType.LOGIN));
        // the compose buttons follow the profile, which comes on its own
        java.util.concurrent.atomic.AtomicBoolean profile = new java.util.concurrent.atomic.AtomicBoolean();
        // The flag turns true at the first non-null profile, and the looper idle that follows
        // applies what the profile changes.
        timeline.profileDataset.getUpdates().subscribe(p -> profile.set(p != null));
        waitFor(profile::get);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private int contentCount() {
        // Only posts and photos are counted, so the login card, the poll and the ads do not affect
        // the numbers waited for.
        return (int) types().stream().filter(t -> t == EntryType.POST || t == EntryType.PHOTO).count();
    }

    private TimeLineComposeFragment compose(int action) {
        ((Toolbar) timeline.getView().findViewById(R.id.timeline_toolbar)).getMenu().performIdentifierAction(action, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (TimeLineComposeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A picked image: a small PNG that the content resolver gives each time it is opened. */
    private Uri pickedPng() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 3 RGB image is encoded once, and the supplier makes a new stream on each open, so
        // repeated reads, such as the upload and a retry, all get the full bytes.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://test/photo");
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    @Test
    public void showsPostsPhotosThePollAndAdsNewestFirst() {
        List<EntryType> types = types();
        // Only the last eight entries are compared, so items ahead of them, such as the login
        // card, do not matter.
        assertEquals(Arrays.asList(EntryType.PHOTO, EntryType.POST, EntryType.QUICK_POLL, EntryType.SPONSOR_ADS_SESSION,
                EntryType.SPONSOR_ADS_GALLERY, EntryType.SPONSOR_ADS, EntryType.SPONSOR_ADS, EntryType.SPONSOR_ADS),
                types.subList(types.size() - 8, types.size()));
    }

    @Test
    public void refreshAndLoadingMoreAddWhatIsNew() {
        hub.loginDemo();
        for (int i = 0; i < 11; i++) {
            // Eleven posts are created directly on the hub, behind the fragment's back, so only a
            // refresh or loadNewer can bring them in.
            hub.socialProvider.timelineCreatePost("post " + i, new ArrayList<>(), null).toBlocking().single();
        }
        TimeLineRefreshListener.create(timeline).onRefresh();
        // The waits pin the counts the hub returns: 10 content items after the pull to refresh,
        // and 14 after loadNewer.
        waitFor(() -> contentCount() == 10);
        timeline.loadNewer();
        waitFor(() -> contentCount() == 14);
    }

    @Test
    public void writesAPostAndPostsAPhoto() throws Exception {
        logIn();
        TimeLineComposeFragment post = compose(R.id.action_write_post);
        EditText text = (EditText) post.getView().findViewById(R.id.compose_text);
        text.setText("Hello @b");
        text.setSelection(text.length());
        // This is the same mention flow as on a post: "o" is inserted after "@b", one attendee
        // matches, and picking that attendee writes the full name into the text.
        text.getText().insert(text.length(), "o");
        ListView mentions = (ListView) post.getView().findViewById(R.id.mentions_list);
        waitFor(() -> mentions.getVisibility() == View.VISIBLE && mentions.getAdapter().getCount() == 1);
        mentions.performItemClick(null, 0, 0);
        post.getView().findViewById(R.id.compose_send).performClick();
        waitFor(() -> contentCount() == 4);
        // The create call carries the text as argument 0 and the mentioned attendees as an array
        // in argument 1.
        JsonNode created = TestHub.hub().calls("content.post.create").get(0);
        assertEquals("Hello @Bob Smith", created.get(0).asText());
        assertEquals("a2", created.get(1).get(0).get("id").asText());

        TimeLineComposeFragment photo = compose(R.id.action_post_photo);
        // The photo action starts a chooser for a result; the picker never runs, and the test
        // feeds the result back itself with the picked PNG.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        photo.onActivityResult(TimeLineComposeFragment.REQUEST_PICK_PHOTO, Activity.RESULT_OK, new Intent().setData(pickedPng()));
        photo.getView().findViewById(R.id.compose_send).performClick();
        waitFor(() -> contentCount() == 5);
        JsonNode sent = TestHub.hub().calls("content.photo.create").get(0);
        // The photo is sent to the hub as a PNG data URI in argument 1.
        assertTrue(sent.get(1).asText().startsWith("data:image/png;base64,iVBORw0KGgo"));
        // the new card loads the photo from where the hub serves it
        TimelineViewHolder card = timeline.adapter.createViewHolder(timeline.recyclerView, EntryType.PHOTO.ordinal());
        timeline.adapter.bindViewHolder(card, types().indexOf(EntryType.PHOTO));
        waitForImages(() -> card.itemView.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.retry_holder).getVisibility());
    }

    @Test
    public void aRefusedPhotoShowsAsFailedWithThePickedImageAndCanBeRetriedOrDiscarded() throws Exception {
        logIn();
        // The user logs out after the profile has loaded, so the compose action still opens but
        // the hub refuses the upload.
        timeline.socialProvider.logout().toBlocking().single();
        TimeLineComposeFragment photo = compose(R.id.action_post_photo);
        photo.onActivityResult(TimeLineComposeFragment.REQUEST_PICK_PHOTO, Activity.RESULT_OK, new Intent().setData(pickedPng()));
        ((EditText) photo.getView().findViewById(R.id.compose_text)).setText("Lost photo");
        photo.getView().findViewById(R.id.compose_send).performClick();
        // A refused post goes into failedPostsContainer as a single row, which shows the picked
        // image read from the content resolver.
        waitFor(() -> timeline.failedPostsContainer.getChildCount() == 1);
        View row = timeline.failedPostsContainer.getChildAt(0);
        waitForImages(() -> ((ImageView) row.findViewById(R.id.failed_post_photo)).getDrawable() != null);
        row.findViewById(R.id.failed_post_retry).performClick();
        // Retry makes a second photo create call; the user is still logged out, so it fails again
        // and the row count stays at 1.
        waitFor(() -> TestHub.hub().calls("content.photo.create").size() == 2 && timeline.failedPostsContainer.getChildCount() == 1);

        // Discard removes the failed row.
        timeline.failedPostsContainer.getChildAt(0).findViewById(R.id.failed_post_discard).performClick();
        waitFor(() -> timeline.failedPostsContainer.getChildCount() == 0);
    }

    @Test
    public void theLoginCardOpensLogin() {
        // While signed out, the LOGIN card is the first item.
        assertEquals(EntryType.LOGIN, timeline.adapter.getItem(0).getEntryType());
        TimelineViewHolder card = timeline.adapter.createViewHolder(timeline.recyclerView, EntryType.LOGIN.ordinal());
        timeline.adapter.bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.login_button).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        // The login button starts an activity whose intent URI names LoginFragment.
        assertTrue(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().toUri(0).contains(LoginFragment.class.getName()));
    }
}
