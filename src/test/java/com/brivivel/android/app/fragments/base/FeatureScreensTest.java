/*
 * Tests the schedule feature screen that AbstractFeatureFragment.create builds for the f-agenda
 * feature. It covers the day header and session rows, search filtering, the favourites button, and
 * the fallback to the timeline when the config drops the feature. It also covers reminders, which
 * become alarms and notifications. openAgenda makes a fresh TestHub and activity, keeps the
 * controller for later lifecycle calls, and waits until the list shows three rows. pick taps the
 * keynote row's bookmark button and chooses a popup item by position, using menu to find the
 * popup's ListView. Alarm times are checked against KEYNOTE_START, and the looper is idled after
 * each test.
 */
package com.brivivel.android.app.fragments.base;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.schedule.ScheduleFragment;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.receivers.ReminderReceiver;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static android.os.Looper.getMainLooper;
import static com.brivivel.android.app.TestHub.hub;
import static com.brivivel.android.app.TestHub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The schedule feature screen (f-agenda of the hub's config) on the feature screen base. */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {

    /**
     * This is the keynote's start in epoch millis, in the Europe/Paris zone; a reminder 15 minutes
     * earlier is this value minus 15 * 60000 = 900000 ms.
     */
    private static final long KEYNOTE_START = new LocalDateTime(2030, 5, 1, 10, 0).toDateTime(DateTimeZone.forID("Europe/Paris")).getMillis();
    /**
     * The controller is kept so a test can pause and resume the activity.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity main;
    private ScheduleFragment schedule;

    @Before
    public void openAgenda() {
        new TestHub();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ScheduleFeature agenda = new ScheduleFeature();
        agenda.id = "f-agenda";
        agenda.name = "Agenda";
        // create ties the feature to a ScheduleFragment for this activity, and getTitle later
        // returns the feature's name.
        schedule = AbstractFeatureFragment.create(agenda, ScheduleFragment.class, main);
        main.switchContent(schedule);
        // The three rows are a day header and two session rows; the search for "panel" below
        // leaves two rows.
        waitFor(() -> list() != null && list().getChildCount() == 3);
    }

    @After
    public void idle() {
        // Runs any work still posted to the main looper once the test's checks are done.
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.list);
    }

    private Object content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void showsTheFeaturesSessionsByDayAndFallsBackToTheTimelineWhenTheConfigDropsIt() {
        assertEquals("Agenda", schedule.getTitle(main));
        assertEquals("Wednesday 1 May", ((TextView) list().getChildAt(0)).getText().toString());
        assertEquals("Keynote", ((TextView) list().getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The subtitle is the start time, two spaces, and then the location.
        assertEquals("10:00  Hall A", ((TextView) list().getChildAt(1).findViewById(R.id.subtitle)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.no_content_text).getVisibility());
        // The sticky header shows the first day's title once it becomes visible.
        waitFor(() -> main.findViewById(R.id.sticky_content).getVisibility() == View.VISIBLE);
        assertEquals("Wednesday 1 May", ((TextView) main.findViewById(R.id.sticky_content)
                .findViewById(R.id.section_title)).getText().toString());

        // The search view is the action view of the first options menu item.
        SearchView search = (SearchView) MenuItemCompat.getActionView(shadowOf(main).getOptionsMenu().getItem(0));
        search.setQuery("panel", false);
        waitFor(() -> list().getChildCount() == 2);
        search.setQuery("nothing", false);
        waitFor(() -> main.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        // An empty result shows a message that quotes the query.
        assertEquals("Nothing found for “nothing”", ((TextView) main.findViewById(R.id.empty_text)).getText().toString());
        search.setQuery("", false);
        waitFor(() -> list().getChildCount() == 3);

        main.findViewById(R.id.fab).performClick();
        waitFor(() -> content() instanceof FavoritesNotesPagerFragment);
        // Going back must restore this same schedule instance with its three rows.
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> content() == schedule && list() != null && list().getChildCount() == 3);

        // Removing index 1 from the config's features array drops the agenda, and refreshData then
        // replaces the screen with the timeline.
        hub().config().withArray("features").remove(1);
        ((AbstractFeatureFragment<?>) schedule).refreshData();
        waitFor(() -> content() instanceof TimeLineFragment);
    }

    @Test
    public void aReminderSetsTheAlarmThatShowsItAndNoReminderOrRemovingTheBookmarkCancelsIt() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The alarm must fire 15 minutes before the start, which is KEYNOTE_START minus 900000 ms.
        pick(2);    // add to my schedule, 5, 15 (minutes before)...
        waitFor(() -> {
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            return alarm != null && alarm.triggerAtTime == KEYNOTE_START - 15 * 60000;
        });
        // The alarm's saved intent is delivered to the receiver directly, and the receiver posts a
        // notification titled with the session name.
        new ReminderReceiver().onReceive(main, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Keynote", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // No reminder cancels the alarm while the session stays bookmarked; item 1 then sets an
        // alarm again, and item 5 removes the bookmark, which cancels it too.
        pick(4);    // 5, 15, 30, 60, no reminder, remove
        waitFor(() -> alarms.peekNextScheduledAlarm() == null);
        pick(1);
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        pick(5);
        waitFor(() -> alarms.peekNextScheduledAlarm() == null);
    }

    @Test
    public void aLogInSetsTheAlarmOfTheReminderSavedOnTheHub() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        TestHub.appSocialProvider().login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
        // The reminder stored on the hub for the demo user becomes an alarm at the same 15-minute
        // offset, without any tap, after this lifecycle pass.
        controller.pause().resume();    // the menu reads the profile again
        waitFor(() -> alarms.peekNextScheduledAlarm() != null
                && alarms.peekNextScheduledAlarm().triggerAtTime == KEYNOTE_START - 15 * 60000);
    }

    /**
     * Row 1 is the keynote; each call opens a new popup, picks by position and idles the looper so
     * the choice takes effect.
     */
    private void pick(int item) {
        list().getChildAt(1).findViewById(R.id.bookmark_button).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        // The position is passed as both the item position and the item id.
        menu(popup.getContentView()).performItemClick(null, item, item);
        shadowOf(getMainLooper()).idle();
    }

    private static ListView menu(View view) {
        // The search descends into child groups until it finds a ListView; for a ListView or a
        // view that is not a group, the loop does not run, and the last line returns the view or
        // null.
        for (int i = 0; !(view instanceof ListView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = menu(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }
}
