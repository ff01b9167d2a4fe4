package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one shared instance is enough.
 */
final class BadgeCountMapper implements rx.c.e_2 {
    private static final BadgeCountMapper INSTANCE = new BadgeCountMapper();

    private BadgeCountMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object count) {
        // Input must be an Integer or null.
        return LeftMenuFragment._lambda$null$19((Integer) count);
    }
}
