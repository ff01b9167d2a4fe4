package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.events.EventCardTuple;

/**
 * Deferred call: the tuple is captured now, but the work runs only when call() is invoked.
 */
final class EventCardCallable implements rx.functions.Func0 {
    private final EventCardTuple tuple;

    private EventCardCallable(EventCardTuple tuple) {
        this.tuple = tuple;
    }

    public static rx.functions.Func0 create(EventCardTuple tuple) {
        return new EventCardCallable(tuple);
    }

    @Override
    public Object call() {
        // Runs each time call() is invoked, against the same captured tuple.
        return LeftMenuFragment.eventIdOf(tuple);
    }
}
