package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;

import com.brivivel.android.app.adapters.MenuEventAdapter;

import java.util.List;

/**
 * Captures the view and adapter at creation, so they must belong to the same fragment layout that
 * is still shown when items arrive.
 */
final class EventListAction implements rx.functions.Action1 {
    private final View view;
    private final MenuEventAdapter adapter;
    private final LeftMenuFragment fragment;

    private EventListAction(LeftMenuFragment fragment, View view, MenuEventAdapter adapter) {
        this.fragment = fragment;
        this.view = view;
        this.adapter = adapter;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment, View view, MenuEventAdapter adapter) {
        return new EventListAction(fragment, view, adapter);
    }

    @Override
    public void call(Object tuples) {
        // Each emission must be a List; the captured view and adapter are passed alongside it.
        fragment.showEvents(view, adapter, (List) tuples);
    }
}
