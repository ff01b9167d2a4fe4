package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.events.EventCardTuple;

/**
 * Stateless, so one instance is shared by every event-card stream.
 */
final class EventCardMapper implements rx.functions.Func1 {
    private static final EventCardMapper INSTANCE = new EventCardMapper();

    private EventCardMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object tuple) {
        // Input must be an EventCardTuple, or the cast throws.
        return LeftMenuFragment.deferEventId((EventCardTuple) tuple);
    }
}
