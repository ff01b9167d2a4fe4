/*
 * Gathers five reactive datasets (sponsor ads, notifications, event card tuples, timeline,
 * attendees) behind one AppStageScope object, and each public method returns the matching
 * dataset's Observable unchanged. The no-arg constructor leaves every field null. The generated
 * members injector sets them afterwards, so no method may be called before injection has run.
 * Every public method is deprecated in favour of calling the dataset directly, so new code should
 * depend on the dataset classes.
 */
package com.brivivel.android.app.providers;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.providers.datasets.AttendeesReactiveDataset;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;

import java.util.List;

import rx.Observable;

@AppStageScope
public class ReactiveDataFacade {

    /**
     * Fields are package-private so the generated members injector in this package can assign them
     * directly.
     */
    SponsorAdsReactiveDataset sponsorAdsDataset;

    NotificationsReactiveDataset notificationsDataset;

    EventTuplesReactiveDataset eventTuplesDataset;

    TimelineReactiveDataset timelineDataset;

    AttendeesReactiveDataset attendeesDataset;

    /**
     * Set from the ForApplication-qualified provider, while eventPrefs below comes from a separate
     * unqualified provider, so the two can be different stores.
     */
    @ForApplication
    SharedPreferences globalPrefs;

    SharedPreferences eventPrefs;

    /**
     * Kept empty because the factory calls it and then runs field injection before handing out the
     * instance.
     */
    public ReactiveDataFacade() {
    }

    /** @deprecated use {@link EventTuplesReactiveDataset#getUpdates()} */
    @Deprecated
    public Observable<List<EventCardTuple>> getEventTuplesListUpdates() {
        return eventTuplesDataset.getUpdates();
    }

    /** @deprecated use {@link EventTuplesReactiveDataset#update()} */
    @Deprecated
    public Observable<List<EventCardTuple>> updateEventTuplesList() {
       return eventTuplesDataset.update();
    }

    /** @deprecated use {@link TimelineReactiveDataset#update(java.lang.String, java.lang.String, int)} */
    @Deprecated
    public Observable<List<AbstractTimeLineContentItem>> updateTimeline(String eventId, String next, int limit) {
        // eventId, next and limit pass through untouched, so all paging rules belong to the
        // timeline dataset.
        return timelineDataset.update(eventId, next, limit);
    }

    /** @deprecated use {@link AttendeesReactiveDataset#getAttendeeUpdates(java.lang.String)} */
    @Deprecated
    public Observable<Attendee> getAttendeeUpdates(String attendeeId) {
        return attendeesDataset.getAttendeeUpdates(attendeeId);
    }

    /** @deprecated use {@link AttendeesReactiveDataset#getUpdatesAttendees()} */
    @Deprecated
    public Observable<List<Attendee>> getAttendeeAllUpdates() {
        return attendeesDataset.getUpdatesAttendees();
    }

    /** @deprecated use {@link AttendeesReactiveDataset#updateAttendees()} */
    @Deprecated
    public Observable<List<Attendee>> updateAttendeeAll() {
        return attendeesDataset.updateAttendees();
    }

    /** @deprecated use {@link SponsorAdsReactiveDataset#getUpdates()} */
    @Deprecated
    public Observable<List<Advertisement>> getAdsAllUpdates() {
        return sponsorAdsDataset.getUpdates();
    }

    /** @deprecated use {@link SponsorAdsReactiveDataset#update()} */
    @Deprecated
    public Observable<List<Advertisement>> updateAdsAll() {
        return sponsorAdsDataset.update();
    }

    /** @deprecated use {@link NotificationsReactiveDataset#getUpdates()} */
    @Deprecated
    public Observable<List<Notification>> getNotifications() {
        // Returns the same observable as the dataset's getUpdates(); only the method name differs.
        return notificationsDataset.getUpdates();
    }

    /** @deprecated use {@link NotificationsReactiveDataset#update()} */
    @Deprecated
    public Observable<List<Notification>> updateNotifications() {
        return notificationsDataset.update();
    }

}
