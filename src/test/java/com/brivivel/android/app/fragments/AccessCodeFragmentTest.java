/*
 * Checks the access code screen with the hub's accessCode setting on. MainActivity must hand over
 * to AccessCodeActivity before it lists any features. The tests cover an empty code, a refused
 * code, an accepted code with forced login, and the help link. The setup builds the access code
 * activity by hand from the intent that main started, and the accepted-code test feeds that
 * activity's result back to main.
 */
package com.brivivel.android.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.model.timeline.TimeLineItem.EntryType;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * main, intent and activity are filled in the setup and shared by each test; intent is kept so the
 * result can later be matched to main's request.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessCodeFragmentTest {

    private MainActivity main;
    private Intent intent;
    private AccessCodeActivity activity;
    private FloatLabelEditText code;

    @Before
    public void openTheAccessCodeScreenAsTheAppDoes() {
        new TestHub();
        // The setting is put before main is built, so the app sees the access code requirement at
        // launch.
        TestHub.hub().settings().put("accessCode", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hand-over is asynchronous, so the test waits until main has started an activity
        // before taking its intent.
        TestHub.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccessCodeActivity.class.getName(), intent.getComponent().getClassName());
        // An empty features menu shows that nothing was loaded before a code was given.
        assertEquals(0, ((ListView) main.findViewById(R.id.menu_features)).getCount());
        activity = Robolectric.buildActivity(AccessCodeActivity.class, intent).setup().get();
        code = (FloatLabelEditText) activity.findViewById(R.id.access_code);
    }

    /** Lets ButterKnife's click debouncing (shared by all views) enable clicks again. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        // With no text entered, the hint must switch to the prompt message, and no app.accessCode
        // call may reach the hub.
        activity.findViewById(R.id.submit_button).performClick();

        assertEquals(activity.getString(R.string.please_enter_event_id), code.getHint().toString());
        assertTrue(TestHub.hub().calls("app.accessCode").isEmpty());
    }

    @Test
    public void aRefusedCodeShowsOnTheField() {
        // The hub refuses this code, and the field must show an error and the invalid-code hint.
        code.setText("0000");
        activity.findViewById(R.id.submit_button).performClick();

        TestHub.waitFor(() -> code.getError() != null);
        assertEquals(activity.getString(R.string.invalid_event_id), code.getHint().toString());

        // Editing the text after a refusal resets the hint to the plain field label.
        code.setText("12");
        assertEquals(activity.getString(R.string.event_id), code.getHint().toString());
    }

    @Test
    public void anAcceptedCodeRefreshesOpensSignUpWhenLoginIsForcedAndLoadsTheTimeline() {
        // With forceLogin on, an accepted code must lead to sign-up.
        TestHub.hub().settings().put("forceLogin", true);
        code.setText("1234");
        activity.findViewById(R.id.submit_button).performClick();

        // The activity finishes once the code is accepted. By then the app must have refreshed the
        // profile exactly once and started SingleActivity with SignupFragment named in its intent.
        TestHub.waitFor(activity::isFinishing);
        assertEquals(1, TestHub.hub().calls("profile.me").size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.toUri(0).contains("SignupFragment"));

        // Robolectric does not pass results between activities, so the access code activity's
        // result code is handed to main by hand.
        shadowOf(main).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        TimeLineFragment timeline = (TimeLineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After the result, main must load the timeline until at least one POST item appears, and
        // then fill the features menu.
        TestHub.waitFor(() -> IntStream.range(0, timeline.adapter.getItemCount())
                .anyMatch(i -> timeline.adapter.getItem(i).getEntryType() == EntryType.POST));
        TestHub.waitFor(() -> ((ListView) main.findViewById(R.id.menu_features)).getCount() > 0);
    }

    @Test
    public void helpLeadsToAnEmailToSupport() {
        assertEquals(activity.getString(R.string.need_help), ((TextView) activity.findViewById(R.id.need_help)).getText().toString());
        activity.findViewById(R.id.need_help).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertTrue(mail.getAction().startsWith("android.intent.action.SEND"));
    }
}
