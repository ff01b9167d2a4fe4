package com.brivivel.android.app.fragments.slidingmenu;

import java.util.Map;

/**
 * Captures one Map that is reused for every emitted item.
 */
final class MapResultMapper implements rx.c.e_2 {
    private final Map map;

    private MapResultMapper(Map map) {
        this.map = map;
    }

    public static rx.c.e_2 create(Map map) {
        return new MapResultMapper(map);
    }

    @Override
    public Object call(Object subscriber) {
        // Items must be rx.d.c_2 instances, or the cast throws.
        return LeftMenuFragment._lambda$null$34(map, (rx.d.c_2) subscriber);
    }
}
