/*
 * Tests the main screen's left menu against the hub. Each test resets the hub, may log the demo
 * account in through the app's SocialProvider, and builds MainActivity. It then clicks menu views
 * and waits for the content frame, started intents, hub call logs or menu text to change. It
 * covers the profile header, the settings screen, the list of attended events with check-out, the
 * unread marker driven by briefcase records, the feature list and the refresh on resume.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.schedule.ScheduleFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.brivivel.android.app.TestHub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The left menu in the main screen, started as the app starts it, on the hub stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's own SocialProvider; logging in through it before MainActivity is built makes the
     * menu start logged in.
     */
    private SocialProvider social;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestHub.hub().reset();
        social = TestHub.appSocialProvider();
    }

    /**
     * Log-in happens before setup so the first resume already sees the profile.
     */
    private void start(boolean loggedIn) {
        if (loggedIn) {
            social.login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(getMainLooper()).idle();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void headerShowsMyBadgeFollowsChangesAndOpensMyProfile() {
        start(true);
        TextView name = (TextView) view(R.id.menu_name);
        waitFor(() -> name.getText().toString().equals("Ann Lee"));

        BadgeAttributes attrs = new BadgeAttributes();
        attrs.firstName = "Anna";
        attrs.lastName = "Lee";
        // Saves the new name on the hub; the pause and resume make the menu read the profile
        // again.
        social.profileSave(attrs).toBlocking().single();
        controller.pause().resume();
        waitFor(() -> name.getText().toString().equals("Anna Lee"));

        // With a profile, a header click opens the attendee profile in the content frame.
        click(R.id.menu_header);
        waitFor(() -> content() instanceof AttendeeProfileFragment);
    }

    @Test
    public void settingsSaveInAScreenOfTheirOwnAndLeaveTheTimeline() {
        start(true);
        click(R.id.menu_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), intent.getComponent().getClassName());
        // Runs the settings screen from the intent the menu started.
        SingleActivity settings = Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProfileSettingsFragment);
        FloatLabelEditText firstName = (FloatLabelEditText) settings.findViewById(R.id.first_name);
        waitFor(() -> firstName.getText().toString().equals("Ann"));

        // Saving finishes settings without starting anything else, and MainActivity stays on the
        // timeline; its header then shows the new first name.
        firstName.setText("Annabel");
        ((FloatLabelEditText) settings.findViewById(R.id.company)).setText("Acme Labs");
        settings.findViewById(R.id.continue_action).performClick();
        waitFor(settings::isFinishing);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(content() instanceof TimeLineFragment);
        waitFor(() -> ((TextView) view(R.id.menu_name)).getText().toString().equals("Annabel Lee"));
    }

    @Test
    public void headerOpensLoginWithoutProfile() {
        start(false);
        // Without a profile, the header starts a ModalActivity instead.
        click(R.id.menu_header);
        assertEquals(ModalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myEventsListTheEventsIAttendAndCheckOut() {
        start(true);
        ListView events = (ListView) view(R.id.menu_events);
        // The events section is visible only while the list has rows, and it hides once check-out
        // empties it.
        waitFor(() -> events.getCount() == 1 && view(R.id.menu_events_section).getVisibility() == View.VISIBLE);
        // Builds a row from the adapter directly, so its views can be read and clicked without
        // laying out the list.
        View row = events.getAdapter().getView(0, null, events);
        assertEquals("DevConf 2030", ((TextView) row.findViewById(R.id.menu_event_name)).getText().toString());

        // Check-out asks for confirmation; its positive button must send exactly one
        // event.checkout call.
        row.findViewById(R.id.menu_event_checkout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> events.getCount() == 0 && view(R.id.menu_events_section).getVisibility() == View.GONE);
        assertEquals(1, TestHub.hub().calls("event.checkout").size());
    }

    @Test
    public void unreadIndicatorFollowsTheReadAndClearedMarks() {
        start(true);
        // Right after start, the unread marker is visible.
        waitFor(() -> view(R.id.menu_unread).getVisibility() == View.VISIBLE);

        // Marks chat a2 as read and clears the notifications, both saved only locally; the marker
        // hides only after both marks are stored.
        ChatReadBriefcase chatRead = new ChatReadBriefcase();
        chatRead.itemId = "a2";
        chatRead.attrs = new ChatReadBriefcase.ChatReadAttrs();
        chatRead.attrs.lastRead = "m0000000001";
        activity.getBriefcaseHelper().saveLocal(chatRead);
        NotificationClearBriefcase cleared = new NotificationClearBriefcase();
        cleared.itemId = "notifications";
        cleared.attrs = new NotificationClearBriefcase.NotificationClearAttrs();
        cleared.attrs.lastCleared = "n0000000001";
        activity.getBriefcaseHelper().saveLocal(cleared);
        waitFor(() -> view(R.id.menu_unread).getVisibility() == View.GONE);
    }

    @Test
    public void featuresOpenTheirScreens() {
        start(false);
        ListView features = (ListView) view(R.id.menu_features);
        // Four features are listed without log-in; row 0 opens the timeline and row 1 opens the
        // schedule, which takes the feature's name as its title.
        waitFor(() -> features.getCount() == 4);
        assertEquals("Timeline", features.getAdapter().getItem(0));
        features.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> content() instanceof TimeLineFragment);
        assertEquals("Agenda", features.getAdapter().getItem(1));
        features.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> content() instanceof ScheduleFragment);
        assertEquals("Agenda", ((ScheduleFragment) content()).getTitle(activity));
    }

    @Test
    public void resumeRefreshesTheCountsAndOnlyLogsErrors() {
        start(false);
        // Resume fetches notifications, chat and the attendee record even without log-in; once
        // those calls are made and the looper is idled, no dialog or toast has been shown.
        waitFor(() -> !TestHub.hub().calls("notify.fetch").isEmpty() && !TestHub.hub().calls("chat.fetch").isEmpty()
                && !TestHub.hub().calls("attendee.me").isEmpty());
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }
}
