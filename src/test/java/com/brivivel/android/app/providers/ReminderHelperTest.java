package com.brivivel.android.app.providers;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.JsonUtils;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderHelperTest {

    private final TestHub test = new TestHub();
    private final BriefcaseHelper briefcaseHelper = new BriefcaseHelper(test.socialProvider, test.preferences, JsonUtils.buildObjectMapper());
    private final ReminderHelper reminderHelper = new ReminderHelper();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) test.context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void bookmarkedSessionGetsItsAlarmUntilTheBookmarkGoes() throws InterruptedException {
        reminderHelper.context = test.context;
        reminderHelper.appId = TestHub.APP_ID;
        reminderHelper.briefcaseEventId = TestHub.EVENT_ID;
        reminderHelper.briefcaseHelper = briefcaseHelper;
        reminderHelper.houstonProvider = new HoustonProvider(test.accessManager, test.rpcClient, test.preferences,
                JsonUtils.buildObjectMapper(), TestHub.APP_ID, TestHub.API_KEY);
        test.loginDemo();

        briefcaseHelper.saveLocal(new ScheduleBriefcase("s1", TestHub.EVENT_ID, 15));
        update();
        long start = new LocalDateTime(2030, 5, 1, 10, 0).toDateTime(DateTimeZone.forID("Europe/Paris")).getMillis();
        assertEquals(start - 15 * 60000, alarms.peekNextScheduledAlarm().triggerAtTime);

        ScheduleBriefcase hidden = new ScheduleBriefcase("s1", TestHub.EVENT_ID, 15);
        hidden.hidden = true;
        briefcaseHelper.saveLocal(hidden);
        update();
        assertNull(alarms.peekNextScheduledAlarm());

        briefcaseHelper.saveLocal(new ScheduleBriefcase("s1", TestHub.EVENT_ID, 15));
        update();
        briefcaseHelper.saveLocal(new ScheduleBriefcase("s1", TestHub.EVENT_ID, 0));
        update();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    private void update() throws InterruptedException {
        Subscription running = reminderHelper.updateReminderNotifications();
        for (int i = 0; i < 250 && !running.isUnsubscribed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
