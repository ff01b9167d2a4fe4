/*
 * Loads the current event's attendee list and caches it through ReactiveDataset. Single attendees
 * are fetched straight from the hub, outside that cache.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.List;

import rx.Observable;

/**
 * The attendees of the current event, and single attendees by id.
 */
public class AttendeesReactiveDataset extends ReactiveDataset<List<Attendee>> {

    private final SocialProvider socialProvider;

    public AttendeesReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<List<Attendee>> fetch() {
        // Only the response's items go to subscribers and to the cache. A response without items
        // emits and caches null.
        return socialProvider.attendeeAll(null).map(response -> response.items);
    }

    /**
     * Calling this fetches the list. getUpdatesAttendees sees it only once the returned observable
     * emits.
     */
    public Observable<List<Attendee>> updateAttendees() {
        return update();
    }

    public Observable<List<Attendee>> getUpdatesAttendees() {
        return getUpdates();
    }

    /**
     * Fetches one attendee of the event.
     */
    public Observable<Attendee> getAttendeeUpdates(String attendeeId) {
        // The cached list is left untouched: this attendee is neither stored nor pushed to
        // getUpdatesAttendees.
        return socialProvider.attendeeFetch(attendeeId);
    }
}
