/*
 * Drives the post, photo, ads gallery, session and attendee profile detail screens inside a real
 * MainActivity under Robolectric, against a TestHub made fresh for each test. Each test opens its
 * screen through open, which swaps the content frame and waits until the fragment manager reports
 * that exact instance. It then acts on views and checks both the visible text and the calls the
 * hub recorded by method name. The login and the ad lookup both use the socialProvider of a
 * PostDetailsFragment that is injected and never shown. Most checks go through waitFor because the
 * data arrives asynchronously.
 */
package com.brivivel.android.app.fragments;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragmentBuilder;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.widget.ProgressWheel;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.PopupWindow;

import org.joda.time.LocalDateTime;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import rx.subscriptions.CompositeSubscription;

import static com.brivivel.android.app.TestHub.hub;
import static com.brivivel.android.app.TestHub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post and photo details, mentions, the ads gallery, session and profile screens (demo = a1). */
@RunWith(RobolectricTestRunner.class)
public class DetailsScreensTest {

    /**
     * The activity is built fresh before each test, and every view lookup and fragment switch goes
     * through it.
     */
    private MainActivity main;
    /**
     * This fragment is never put on screen; it only gives access to an injected socialProvider for
     * logging in and for loading ads.
     */
    private PostDetailsFragment injected;

    @Before
    public void logIn() {
        // The hub is made before the activity is built, so it is in place when setup runs the
        // activity's first loads.
        new TestHub();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        injected = new PostDetailsFragment();
        main.getAppStageComponent().inject(injected);
        // The login blocks on its single result, so every test starts as the demo user, and a
        // failed login throws here before the test body runs.
        injected.socialProvider.login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
    }

    /**
     * F is inferred from the caller's assignment, which spares a cast; the cast is unchecked, so a
     * wrong target type fails at the caller's assignment rather than here.
     */
    private <F> F open(android.support.v4.app.Fragment fragment) {
        main.switchContent(fragment);
        // The wait compares against this exact instance rather than its class, so an earlier
        // fragment of the same type left in the frame cannot satisfy it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) == fragment);
        @SuppressWarnings("unchecked") F f = (F) fragment;
        return f;
    }

    private Object content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * This throws NullPointerException when the id is not in the current layout and
     * ClassCastException when the view is not a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private PostDetailsFragment openPost() {
        PostDetailsFragment post = open(PostDetailsFragment.newInstance("c1", false, false));
        RecyclerView replies = (RecyclerView) main.findViewById(R.id.replies_list);
        // Content c1 counts as ready only when its replies list has at least one item and its body
        // text starts with "Welcome", since both arrive asynchronously.
        waitFor(() -> replies.getAdapter().getItemCount() > 0 && text(R.id.text).startsWith("Welcome"));
        return post;
    }

    @Test
    public void aPostShowsItsRepliesAndTakesRepliesLikesEditsDeletesAndReports() {
        PostDetailsFragment post = openPost();
        waitFor(() -> text(R.id.badge_name).equals("Bob Smith"));
        EditText input = (EditText) main.findViewById(R.id.comment_edit_text);
        // A send with an empty input must make no replyTo call, and the zero count checks this
        // before any text is typed.
        main.findViewById(R.id.send_button).performClick();
        assertEquals(0, hub().calls("content.replyTo").size());
        input.setText("See you!");
        main.findViewById(R.id.send_button).performClick();
        // The input is cleared only after the send, so waiting for one recorded call and a length
        // of zero covers the whole round trip.
        waitFor(() -> hub().calls("content.replyTo").size() == 1 && input.length() == 0);
        // Each recorded call is a list of JSON arguments, and argument 1 of replyTo holds the
        // reply text.
        assertEquals("See you!", hub().calls("content.replyTo").get(0).get(1).asText());

        TimelineDetails.Reply r1 = post.detailsSubject.getValue().replies.get(0);
        RecyclerView replies = (RecyclerView) main.findViewById(R.id.replies_list);
        // Measuring and laying out by hand at 1000 by 2000 gives the RecyclerView real child rows,
        // so getChildAt(0) is the first reply's row.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 2000);
        replies.getChildAt(0).findViewById(R.id.like_button).performClick();
        waitFor(() -> hub().calls("content.like").size() == 1);
        assertEquals("r1", hub().calls("content.like").get(0).get(0).asText());

        // Menu position 0 edits the reply: it copies the reply's text into the input, and the next
        // send is recorded as editReply instead of replyTo.
        ShowReplyMenuClick.create(post, r1, 0).onClick(null, 0);
        assertEquals(r1.text, input.getText().toString());
        input.setText("Edited");
        main.findViewById(R.id.send_button).performClick();
        waitFor(() -> hub().calls("content.editReply").size() == 1);
        // Position 1 hides the reply, and the test then waits until the details subject no longer
        // holds r1, so the local list follows the hub.
        ShowReplyMenuClick.create(post, r1, 0).onClick(null, 1);
        waitFor(() -> hub().calls("content.hide").size() == 1);
        assertEquals("r1", hub().calls("content.hide").get(0).get(0).asText());
        waitFor(() -> post.detailsSubject.getValue().replies.stream().noneMatch(r -> r.id.equals("r1")));
        // Reporting uses the current details value, and the menu item argument is null here.
        ReplyReportMenuClick.create(post, main, post.detailsSubject.getValue()).onMenuItemClick(null);
        waitFor(() -> hub().calls("content.markAsInappropriate").size() == 1);
    }

    @Test
    public void anAtQueryListsTheMatchingAttendeesAndAPickMakesAMention() {
        // The mentions fragment is a child of the post screen, so it is found through the post's
        // child fragment manager and not the activity's.
        MentionsFragment mentions = (MentionsFragment) openPost().getChildFragmentManager().findFragmentById(R.id.mentions_container);
        EditText input = (EditText) main.findViewById(R.id.comment_edit_text);
        input.setText("Hi @b");
        input.setSelection(input.length());
        // Inserting at the cursor, instead of calling setText again, feeds a single edit through
        // the text watcher, which turns "@b" into "@bo"; that query leaves one match.
        input.getText().insert(input.getSelectionEnd(), "o");
        ListView list = (ListView) main.findViewById(R.id.mentions_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals("Bob Smith", list.getAdapter().getItem(0));
        // Picking the row replaces the query with the full display name and a trailing space, and
        // it records the attendee id a2 in the fragment's mentions.
        list.performItemClick(null, 0, 0);
        assertEquals("Hi @Bob Smith ", input.getText().toString());
        assertEquals("a2", mentions.getMentions().get(0).id);
    }

    @Test
    public void aPhotoPagesAHiddenOneIsCoveredAndAFailedImageRetries() throws Exception {
        // A hide for c2 is saved in the local briefcase before the screen opens, so that page
        // shows the hidden cover instead of the photo.
        ContentHideBriefcase hide = new ContentHideBriefcase();
        hide.attrs = new ContentHideBriefcase.ContentHideAttrs();
        hide.attrs.contentId = "c2";
        main.getBriefcaseHelper().saveLocal(hide);
        open(PhotoDetailsFragment.newInstance(new String[]{"c2"}, 0));
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        waitFor(() -> pager.findViewById(R.id.hidden_layout).getVisibility() == View.VISIBLE);

        File image = File.createTempFile("photo", ".png");
        // createTempFile only reserves a unique name, and deleting the file makes the first load
        // fail, so the retry view appears.
        image.delete();
        View page = View.inflate(main, R.layout.details_photo_item, null);
        View retry = page.findViewById(R.id.retry_holder);
        // A standalone inflated page is bound rather than a pager page, so the callback's
        // progress, retry and image views can be driven directly.
        new PhotoDetailsBinderCallback(main, Uri.fromFile(image), new CompositeSubscription(),
                (ProgressWheel) page.findViewById(R.id.progress), retry, page.findViewById(R.id.retry_container),
                (SubsamplingScaleImageView) page.findViewById(R.id.image_view)).call();
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // A 2 by 2 PNG written to the same path makes the retry succeed, so progress and retry
        // both end up GONE.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", image);
        page.findViewById(R.id.retry_container).performClick();
        waitFor(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE && retry.getVisibility() == View.GONE);
    }

    private Advertisement ad(String id) {
        // This blocks on the full ad list, requested with a null argument, and scans it by id; an
        // unknown id throws an AssertionError naming that id.
        for (Advertisement ad : injected.socialProvider.adsAll(null).toBlocking().single().items) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void anAdsGalleryPagesItsImagesAndItsTargetOpensTheSpeaker() {
        // Ad ad4 has two images, which gives two pages, and its target is a speaker; tapping the
        // target area opens that speaker's details.
        open(AdsGalleryFragment.newInstance(ad("ad4"), "a1", 0, JsonUtils.buildObjectMapper()));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Grace Hopper", text(R.id.ads_header_title));
        main.findViewById(R.id.target_layout).performClick();
        waitFor(() -> content() instanceof SpeakerDetailsFragment);
        assertEquals("Rear admiral", text(R.id.subtitle));
    }

    @Test
    public void aSessionShowsItsDetailsAndItsButtonSetsAReminder() {
        Session s = new Session();
        s.id = "s1";
        s.title = "Keynote";
        s.location = "Hall A";
        s.startTime = new LocalDateTime(2025, 1, 10, 9, 0);
        // The builder gets a prebuilt Session, and the title and subtitle are asserted without a
        // wait, so they must show at once from that session.
        open(new SessionFragmentBuilder("s1").initialSession(s).build());
        assertEquals("Keynote", text(R.id.title));
        assertTrue(text(R.id.subtitle).contains("Hall A"));
        // The bookmark button opens a popup list, and picking item 1 must leave the button
        // activated.
        main.findViewById(R.id.bookmark_button).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        list(popup.getContentView()).performItemClick(null, 1, 1);
        waitFor(() -> main.findViewById(R.id.bookmark_button).isActivated());
    }

    /**
     * This is a depth-first search for the first ListView in a view tree: it returns the view
     * itself when it is a ListView, and null when none is found; for a view that is not a group,
     * the loop does not run.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAvatarOpensTheAttendeesProfile() {
        openPost();
        // Tapping the author's avatar on the post opens that attendee's profile, where the title,
        // subtitle and details show the name, job and company.
        main.findViewById(R.id.badge_icon).performClick();
        waitFor(() -> content() instanceof AttendeeProfileFragment && text(R.id.title).equals("Bob Smith"));
        assertEquals("Developer", text(R.id.subtitle));
        assertEquals("Initech", text(R.id.details));
    }
}
