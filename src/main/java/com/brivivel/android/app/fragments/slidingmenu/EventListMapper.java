package com.brivivel.android.app.fragments.slidingmenu;

import java.util.List;

/**
 * Stateless, so the single instance can be reused.
 */
final class EventListMapper implements rx.functions.Func1 {
    private static final EventListMapper INSTANCE = new EventListMapper();

    private EventListMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object list) {
        // Input must be a List; its element types are not checked here.
        return LeftMenuFragment.checkedInOnly((List) list);
    }
}
