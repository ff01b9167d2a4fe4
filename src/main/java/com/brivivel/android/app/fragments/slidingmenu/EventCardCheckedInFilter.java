package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.events.EventCardTuple;

/**
 * Stateless, so one shared instance is enough.
 */
final class EventCardCheckedInFilter implements rx.functions.Func1 {
    private static final EventCardCheckedInFilter INSTANCE = new EventCardCheckedInFilter();

    private EventCardCheckedInFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object tuple) {
        // Input must be an EventCardTuple.
        return LeftMenuFragment.isCheckedIn((EventCardTuple) tuple);
    }
}
