package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.events.EventCardTuple;

/**
 * Pairs a captured tuple with each name that is emitted.
 */
final class EventNameAction implements rx.functions.Action1 {
    private final EventCardTuple tuple;
    private final LeftMenuFragment fragment;

    private EventNameAction(LeftMenuFragment fragment, EventCardTuple tuple) {
        this.fragment = fragment;
        this.tuple = tuple;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment, EventCardTuple tuple) {
        return new EventNameAction(fragment, tuple);
    }

    @Override
    public void call(Object name) {
        // Emitted values must be Strings; the tuple stays the same on every call.
        fragment.showCheckedOut(tuple, (String) name);
    }
}
