/*
 * Turns the profile's event list from the hub into one EventCardTuple per event and caches the
 * cards through ReactiveDataset for getUpdates subscribers.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.model.events.EventResponse;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The events of the user's profile, one card each.
 */
public class EventTuplesReactiveDataset extends ReactiveDataset<List<EventCardTuple>> {

    private final SocialProvider socialProvider;

    public EventTuplesReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<List<EventCardTuple>> fetch() {
        return socialProvider.eventList().map(EventTuplesReactiveDataset::toCards);
    }

    /**
     * Always returns a new list, never null. A response with null items gives an empty list, and
     * three events give three cards in the hub's order.
     */
    static List<EventCardTuple> toCards(EventResponse response) {
        List<EventCardTuple> cards = new ArrayList<>();
        if (response.items != null) {
            for (EventResponse.Event event : response.items) {
                cards.add(new EventCardTuple(event));
            }
        }
        return cards;
    }
}
