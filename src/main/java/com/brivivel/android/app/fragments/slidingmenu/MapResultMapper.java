package com.brivivel.android.app.fragments.slidingmenu;

import java.util.Map;

/**
 * Captures one Map that is reused for every emitted item.
 */
final class MapResultMapper implements rx.functions.Func1 {
    private final Map map;

    private MapResultMapper(Map map) {
        this.map = map;
    }

    public static rx.functions.Func1 create(Map map) {
        return new MapResultMapper(map);
    }

    @Override
    public Object call(Object conversation) {
        // Items must be rx.observables.GroupedObservable instances, or the cast throws.
        return LeftMenuFragment.unreadMessages(map, (rx.observables.GroupedObservable) conversation);
    }
}
