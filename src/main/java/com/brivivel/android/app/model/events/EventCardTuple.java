package com.brivivel.android.app.model.events;

/**
 * One card of the "my events" list, built on the device from an {@code event.list} entry.
 */
public class EventCardTuple {
    /**
     * Final, so a card keeps the event it was built from.
     */
    public final EventResponse.Event first;

    public EventCardTuple(EventResponse.Event first) {
        this.first = first;
    }
}
