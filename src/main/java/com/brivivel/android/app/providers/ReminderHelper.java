/*
 * Schedules or cancels session reminder alarms to match the user's briefcase.
 * updateReminderNotifications takes the first app config, then the first briefcase list, and keeps
 * schedule entries for the injected event id. It looks up each entry's item id among the config's
 * schedule sessions, together with that feature's time zone. Entries with no matching session are
 * dropped. The rest reach updateReminder, which cancels the alarm for hidden entries or a zero
 * reminder and otherwise sets one at the session start. Work after the config arrives runs on the
 * computation scheduler, and any error ends the subscription with a log entry.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.util.Pair;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.receivers.ReminderReceiver;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class ReminderHelper {

    BriefcaseHelper briefcaseHelper;
    Context context;
    @BriefcaseEventId String briefcaseEventId;
    @AppId String appId;
    HoustonProvider houstonProvider;

    public ReminderHelper() {
    }

    /**
     * Update reminder notifications for all schedule items in briefcase
     * @return subscription
     */
    public Subscription updateReminderNotifications() {
        final Func2<ConfigDetails, String, Pair<Session, org.joda.time.DateTimeZone>> findItemById
                = ReminderHelper::findSessionWithTimeZone;

        // Built lazily: nothing is read until the flatMap below subscribes, and first() on the
        // config limits that to one subscription.
        final Observable<ScheduleBriefcase> scheduleBriefcases = briefcaseHelper
                .getBriefcaseObservable()
                .first()
                .flatMapIterable(rx.internal.util.UtilityFunctions.identity())
                .ofType(ScheduleBriefcase.class)
                .filter(this::isEventMatch);

        return houstonProvider.getApplicationConfig()
                .first()
                .observeOn(Schedulers.computation())
                .flatMap(config -> pairBriefcases(scheduleBriefcases, findItemById, config))
                .filter(ReminderHelper::hasSession)
                .subscribe(this::updateReminder, ReminderHelper::logReminderError);
    }

    /**
     * Searches features, then days, then sessions, and returns the first session whose id equals
     * itemId, or null when none matches. UTC is handed to Utils.errorSafeResult as the result to
     * use in place of the feature's zone.
     */
    static Pair<Session, org.joda.time.DateTimeZone> findSessionWithTimeZone(ConfigDetails config, final String itemId) {
        List<ScheduleFeature> features = config.<ScheduleFeature>getFeaturesByClass(ScheduleFeature.class);
        for (ScheduleFeature feature : features) {
            if (feature.days == null) {
                continue;
            }

            for (Day day : feature.days) {
                for (Session session : day.sessions) {
                    if (session.id.equals(itemId)) {
                        return Pair.create(session, Utils.errorSafeResult(() -> featureTimeZone(feature), org.joda.time.DateTimeZone.forID("UTC")));
                    }
                }
            }
        }

        return null;
    }

    /**
     * Joda's forID throws IllegalArgumentException for an unrecognised zone id.
     */
    static org.joda.time.DateTimeZone featureTimeZone(ScheduleFeature feature) {
        return org.joda.time.DateTimeZone.forID(feature.settings.timeZone);
    }

    final Boolean isEventMatch(ScheduleBriefcase scheduleBriefcase) {
        return scheduleBriefcase.getEvent().equals(briefcaseEventId);
    }

    static Pair<Pair<Session, org.joda.time.DateTimeZone>, ScheduleBriefcase>
    pairWithItem(Func2<ConfigDetails, String, Pair<Session, org.joda.time.DateTimeZone>> findItemById,
                 AppStageConfig config,
                 ScheduleBriefcase b) {
        // The first element is null when findItemById finds no session for the briefcase's item
        // id.
        return Pair.create(findItemById.call(config.data, b.getItemId()), b);
    }

    static Observable<Pair<Pair<Session, org.joda.time.DateTimeZone>, ScheduleBriefcase>>
    pairBriefcases(Observable<ScheduleBriefcase> bs,
                   Func2<ConfigDetails, String, Pair<Session, org.joda.time.DateTimeZone>> findItemById,
                   AppStageConfig config) {
        return bs.map(b -> pairWithItem(findItemById, config, b));
    }

    static Boolean hasSession(Pair<Pair<Session, org.joda.time.DateTimeZone>, ScheduleBriefcase> p) {
        return p.first != null;
    }

    final void updateReminder(Pair<Pair<Session, org.joda.time.DateTimeZone>, ScheduleBriefcase> p) {
        Pair<Session, org.joda.time.DateTimeZone> item = p.first;
        org.joda.time.DateTimeZone timeZone = item.second;
        ScheduleBriefcase briefcase = p.second;

        Session session = item.first;
        org.joda.time.DateTime sessionStartDate = session.startTime.toDateTime(timeZone);

        // Cancellation is keyed by item id, which equals the session.id passed when the alarm is
        // set, because the lookup matched them.
        if (briefcase.isBriefcaseHidden() || briefcase.attrs.reminder == 0) {
            ReminderReceiver.cancel(context, briefcase.getItemId());
            Timber.d("reminder canceled for session %s", briefcase.getItemId());
        } else {
            String sessionName = session.title;
            String eventId = briefcase.attrs.event;
            // For example, with appId "a1", an entry whose event is "a1" gets a null userId, while
            // one whose event is "e7" passes "e7".
            String userId = appId.equals(eventId) ? null : briefcase.attrs.event;
            ReminderReceiver.setAlarm(context,
                    appId,
                    userId,
                    session.id,
                    sessionName,
                    sessionStartDate,
                    briefcase.attrs.reminder);
            Timber.d("reminder created for session %s", briefcase.getItemId());
        }
    }

    static void logReminderError(Throwable e) {
        Timber.e(e, "Error while updating reminders");
    }

}
