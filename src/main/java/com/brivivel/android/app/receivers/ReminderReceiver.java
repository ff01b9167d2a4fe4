package com.brivivel.android.app.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.brivivel.android.app.R;

import org.joda.time.DateTime;

/**
 * Session reminders: one exact alarm per session, keyed by the session id, that shows a
 * notification the given number of minutes before the session starts.
 */
public class ReminderReceiver extends BroadcastReceiver {

    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_SESSION_ID = "session_id";
    static final String EXTRA_SESSION_NAME = "session_name";
    static final String EXTRA_START = "start";
    static final String EXTRA_REMINDER = "reminder";

    /**
     * Sets (or moves) the alarm of the session to start minus reminder minutes. userId is the
     * event id, or null when the session belongs to the app itself.
     */
    public static void setAlarm(Context context, String appId, String userId, String sessionId,
                                String sessionName, DateTime start, int reminder) {
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for this session,
        // so setting it again moves the alarm.
        Intent intent = intent(context, sessionId)
                .putExtra(EXTRA_APP_ID, appId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra(EXTRA_SESSION_NAME, sessionName)
                .putExtra(EXTRA_START, start.getMillis())
                .putExtra(EXTRA_REMINDER, reminder);
        // Every session uses request code 0. Intents are told apart by their data URI, not their
        // extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // For example, a start of 10:00 with reminder 15 gives 9:45. A time already past fires at
        // once.
        long triggerAt = start.minusMinutes(reminder).getMillis();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From KitKat on, set() may be deferred and batched; setExact keeps the time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    /**
     * Cancels the alarm set for the session, if any.
     */
    public static void cancel(Context context, String sessionId) {
        // FLAG_NO_CREATE returns null when no alarm exists, so cancelling never creates one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent(context, sessionId),
                PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent too makes a later FLAG_NO_CREATE lookup return null.
            pendingIntent.cancel();
        }
    }

    /**
     * The session id is the intent's data, so each session has its own PendingIntent.
     */
    private static Intent intent(Context context, String sessionId) {
        return new Intent(context, ReminderReceiver.class)
                .setData(Uri.fromParts("reminder", sessionId, null));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
        // Defaults to 0 when missing. It serves as both the plural quantity and the format
        // argument.
        int reminder = intent.getIntExtra(EXTRA_REMINDER, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra(EXTRA_SESSION_NAME))
                .setContentText(context.getResources().getQuantityString(R.plurals.reminder_starts_in, reminder, reminder))
                .setWhen(intent.getLongExtra(EXTRA_START, System.currentTimeMillis()))
                .setShowWhen(true)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setAutoCancel(true);

        // Tapping the reminder opens the app.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // One notification per session: a later reminder of the same session replaces it.
        NotificationManagerCompat.from(context).notify(sessionId, 0, builder.build());
    }
}
