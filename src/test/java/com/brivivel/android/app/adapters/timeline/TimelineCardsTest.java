/*
 * Drives MainActivity's timeline against the test hub, logged in beforehand, and checks card
 * behaviour: likes, report, edit and delete, poll votes, taps on posts and ads, photo galleries,
 * hidden ads and recent attendees. Cards are found by content id through position. They are built
 * and bound anew through card, so each check sees the adapter's current items. waitFor runs the
 * main looper until the hub's answers have arrived, and the hub's recorded calls are then read
 * back to check what was sent.
 */
package com.brivivel.android.app.adapters.timeline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.MainActivity;
import android.content.Intent;

import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.TimeLineComposeFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.fragments.TimeLineLikesFragment;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLineItem.EntryType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import timber.log.Timber;

import static com.brivivel.android.app.TestHub.waitFor;
import static com.brivivel.android.app.TestHub.waitForImages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The timeline's post, photo and poll cards, logged in as the demo attendee (a1, owner of c2). */
@RunWith(RobolectricTestRunner.class)
public class TimelineCardsTest {

    private MainActivity main;
    private TimeLineAdapter adapter;
    private RecyclerView list;

    @Before
    public void openTheTimelineLoggedIn() {
        // Only the constructor's side effect is wanted here: it resets the hub, so calls and data
        // from an earlier test do not carry over.
        new TestHub();
        // Logged in before the start: one load, as the logged-in user.
        TestHub.appSocialProvider().login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
        // setup runs create, start and resume, so the timeline list and its adapter exist when
        // they are looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) main.findViewById(R.id.timeline_list);
        adapter = (TimeLineAdapter) list.getAdapter();
        // Each test starts from a loaded timeline: the adapter knows the logged-in attendee, and
        // post c1 and a poll card are both listed.
        waitFor(() -> adapter.getMyAttendeeId() != null && position("c1") >= 0 && position("q1") >= 0);
    }

    @After
    public void tearDown() {
        // Clears any RxJava hooks set while the test ran, so they cannot affect the next test.
        RxJavaHooks.reset();
    }

    /** The position of the card of the content or poll id, -1 when not shown. */
    private int position(String id) {
        // Returns the first match. Because && binds tighter than ||, there are three alternatives:
        // a display group matched by its first entry's id, an advertisement matched by its id, or
        // any quick poll card for any id starting with "q".
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TimeLineItem item = adapter.getItem(i);
            if (item instanceof TimeLineDisplayGroup && ((TimeLineDisplayGroup) item).entry.get(0).id.equals(id)
                    || item instanceof Advertisement && ((Advertisement) item).id.equals(id)
                    || item.getEntryType() == EntryType.QUICK_POLL && id.startsWith("q")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call gives a new holder of the item's view type. Checks on a holder obtained earlier,
     * as in the like test, rely on that holder updating itself. The id must be shown; otherwise
     * the position is -1 and the adapter is asked about an invalid position. The caller's holder
     * type must match the view type, or the assignment throws ClassCastException.
     */
    private <H extends TimelineViewHolder> H card(String id) {
        int position = position(id);
        @SuppressWarnings("unchecked")
        H holder = (H) adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * The view under the id must be a TextView, or the cast throws.
     */
    private String text(TimelineViewHolder card, int id) {
        return ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void likeAndUnlikeChangeTheCountAndTheLikesListShowsWhoLiked() {
        // The photo starts with one like. After the click, the hub's answer must turn the count to
        // "2 likes" and the button label to "Unlike".
        ContentViewHolder photo = card("c2");
        assertEquals("1 like", text(photo, R.id.likes_count));
        photo.itemView.findViewById(R.id.like_button).performClick();
        waitFor(() -> text(photo, R.id.likes_count).equals("2 likes"));
        assertEquals("Unlike", text(photo, R.id.like_button));

        // Tapping the count opens the likes list in content_frame. It must hold two rows, and the
        // second row must show the other liker's name as the hub serves it.
        photo.itemView.findViewById(R.id.likes_count).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TimeLineLikesFragment);
        LinearLayout likers = (LinearLayout) main.findViewById(R.id.likes_list);
        assertEquals(2, likers.getChildCount());
        assertEquals("Ann Lee", ((TextView) likers.getChildAt(1)).getText().toString());

        // A second click undoes the like, and the count returns to "1 like".
        photo.itemView.findViewById(R.id.like_button).performClick();
        waitFor(() -> text(photo, R.id.likes_count).equals("1 like"));
    }

    @Test
    public void reportAndDeleteDropTheCardAndEditChangesTheText() {
        ContentViewHolder post = card("c1");
        // The menu listener is created and called directly with a null item instead of through the
        // card's popup menu. Reporting must drop c1 from the list and make exactly one
        // content.markAsInappropriate call.
        ContentReportMenuItemListener.create(post, main, post.entry).onMenuItemClick(null);
        waitFor(() -> position("c1") < 0);
        assertEquals(1, TestHub.hub().calls("content.markAsInappropriate").size());

        ContentViewHolder photo = card("c2");
        // Editing opens the compose screen filled with the photo's current caption. Sending makes
        // one content.photo.edit call, whose second parameter (index 1) carries the new text.
        ContentEditMenuItemListener.create(photo, main, photo.entry).onMenuItemClick(null);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TimeLineComposeFragment);
        EditText text = (EditText) main.findViewById(R.id.compose_text);
        assertEquals("The keynote stage", text.getText().toString());
        text.setText("The main stage");
        main.findViewById(R.id.compose_send).performClick();
        waitFor(() -> TestHub.hub().calls("content.photo.edit").size() == 1);
        assertEquals("The main stage", TestHub.hub().calls("content.photo.edit").get(0).get(1).asText());

        // Delete takes the display group from the adapter rather than the card's entry.
        ContentDeleteMenuItemListener.create(photo, main, (TimeLineDisplayGroup) adapter.getItem(position("c2"))).onMenuItemClick(null);
        // Nothing is sent until the confirmation dialog's positive button is pressed. After it is
        // pressed, c2 must leave the list, and the first parameter of content.hide must be "c2".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> position("c2") < 0);
        assertEquals("c2", TestHub.hub().calls("content.hide").get(0).get(0).asText());
    }

    @Test
    public void aVoteSendsTheOptionAndShowsTheResults() {
        PollQuestionTimeLineViewHolder poll = card("q1");
        LinearLayout options = (LinearLayout) poll.itemView.findViewById(R.id.poll_container);
        // The child index matches the option index sent: tapping child 2, the third option, must
        // send 2 as the vote's second parameter.
        options.getChildAt(2).performClick();
        waitFor(() -> TestHub.hub().calls("poll.vote").size() == 1);
        assertEquals(2, TestHub.hub().calls("poll.vote").get(0).get(1).asInt());
        // A freshly bound card must then show the results, with "Panel: 2" for the voted option.
        waitFor(() -> ((TextView) ((LinearLayout) card("q1").itemView.findViewById(R.id.poll_container)).getChildAt(2))
                .getText().toString().equals("Panel: 2"));
        LinearLayout voted = (LinearLayout) card("q1").itemView.findViewById(R.id.poll_container);
        // getCurrent gives the drawable a state list shows at this moment. Different constant
        // states mean the voted option is drawn differently from its neighbour.
        assertNotSame(voted.getChildAt(1).getBackground().getCurrent().getConstantState(),
                voted.getChildAt(2).getBackground().getCurrent().getConstantState());
    }

    private Object content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void tapsOpenThePostTheAdsTargetAndTheAdsLink() {
        // Tapping the card body opens the post details.
        card("c1").itemView.performClick();
        waitFor(() -> content() instanceof PostDetailsFragment);
        Object details = content();
        // The badge area is a separate tap target: it must replace the details with some other
        // content, and the test checks only that the content changed.
        card("c1").itemView.findViewById(R.id.badge_layout).performClick();
        waitFor(() -> content() != details);

        TimelineViewHolder ad = card("ad1");
        // Ad cards and post cards use different view ids for their more button (moreButton and
        // more_button) but show the same label.
        assertEquals("More", text(ad, R.id.moreButton));
        assertEquals("More", text(card("c1"), R.id.more_button));
        // The sponsor area opens the sponsor's details, while the ad's button starts an activity
        // for the ad's link URL.
        ad.itemView.findViewById(R.id.sponsor_layout).performClick();
        waitFor(() -> content() instanceof SponsorDetailsFragment);
        ad.itemView.findViewById(R.id.button).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals("http://acme.example", link.getDataString());

        // ad4 is a gallery ad whose pager holds two pages, and ad5 is a session ad with a
        // non-empty title.
        TimelineViewHolder gallery = card("ad4");
        assertEquals(2, ((android.support.v4.view.ViewPager) gallery.itemView.findViewById(R.id.adsPager)).getAdapter().getCount());
        TimelineViewHolder session = card("ad5");
        assertEquals(false, text(session, R.id.title).isEmpty());
    }

    @Test
    public void aSessionAdReportsAnAdActionWhenItsBookmarkChangesNotWhenItIsShown() {
        List<String> reports = new ArrayList<>();
        // Counts only messages logged with the "keen: ads action" prefix.
        Timber.Tree keen = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("keen: ads action")) {
                    reports.add(message);
                }
            }
        };
        // The tree is planted for this test alone and uprooted in finally, so it cannot collect
        // messages in other tests even when an assertion fails.
        Timber.plant(keen);
        try {
            View session = card("ad5").itemView.findViewById(R.id.sponsor_content_container);
            // Binding the session ad card must log no report.
            assertEquals(0, reports.size());
            // The more button opens a popup whose content is a ListView. Clicking its first entry
            // changes the bookmark and must log exactly one report.
            session.findViewById(R.id.moreButton).performClick();
            ((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView())
                    .performItemClick(null, 0, 0);
            assertEquals(1, reports.size());
        } finally {
            Timber.uproot(keen);
        }
    }

    @Test
    public void aCardOfPhotosPostedTogetherShowsEachAndOpensThePagerThatSwipesBetweenThem() {
        // c3 holds photos posted together: the main photo plus one attached view.
        PhotoViewHolder card = card("c3");
        View attached = card.attachedContainer.getChildAt(0);
        assertEquals(1, card.attachedContainer.getChildCount());
        // waitForImages also moves the looper clock, so image loads are delivered. Both progress
        // wheels must hide, and no retry control may show.
        waitForImages(() -> card.progressWheel.getVisibility() == View.GONE
                && attached.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        assertEquals(View.GONE, attached.findViewById(R.id.retry_holder).getVisibility());

        card.photo.performClick();
        // Robolectric only records the started intent, so the full-screen activity is built from
        // it by hand.
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Both pages must exist and finish loading before the drag, so the swipe acts on real page
        // widths.
        waitForImages(() -> pager.getChildCount() == 2 && pager.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE
                && pager.getChildAt(1).findViewById(R.id.progress).getVisibility() == View.GONE);
        // Ten drags of a tenth of the width each, to the left, make one full page swipe. With 16
        // ms of looper time between steps, the pager must settle on item 1.
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());

        // Tapping the attached photo, unlike the main photo, opens the post details rather than
        // the pager.
        attached.performClick();
        waitFor(() -> content() instanceof PostDetailsFragment);
    }

    @Test
    public void aHiddenAdLeavesTheTimeline() {
        assertEquals(true, position("ad1") >= 0);
        // The hide entry is only saved through the briefcase helper; the timeline must drop ad1 in
        // reaction to that change alone.
        main.getBriefcaseHelper().saveLocal(new com.brivivel.android.app.model.briefcase.AdsHideBriefcase("ad1"));
        waitFor(() -> position("ad1") < 0);
    }

    @Test
    public void recentAttendeesShowAPageOfAvatarsAndTheRestOnATap() {
        // The recent attendees card is expected at position 0 or, when some other item comes
        // first, at position 1.
        int position = adapter.getItem(0).getEntryType() == EntryType.RECENT_ATTENDEES ? 0 : 1;
        // The adapter's view types are entry type ordinals, so the holder is created for that type
        // directly.
        RecentAttendeesViewHolder recent = (RecentAttendeesViewHolder) adapter.createViewHolder(list, EntryType.RECENT_ATTENDEES.ordinal());
        adapter.bindViewHolder(recent, position);
        LinearLayout page = (LinearLayout) recent.itemView.findViewById(R.id.recent_attendees_page);
        int shown = page.getChildCount();
        assertEquals(true, shown > 0);
        // Showing the rest may add avatars to the page but must never remove any.
        recent.itemView.findViewById(R.id.recent_attendees_more).performClick();
        assertEquals(true, page.getChildCount() >= shown);
        page.getChildAt(0).performClick();
        // Tapping an avatar must replace the timeline with some other screen.
        waitFor(() -> content() != null && !(content() instanceof com.brivivel.android.app.fragments.TimeLineFragment));
    }
}
