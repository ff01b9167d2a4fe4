package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one shared instance is enough.
 */
final class BadgeCountMapper implements rx.functions.Func1 {
    private static final BadgeCountMapper INSTANCE = new BadgeCountMapper();

    private BadgeCountMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object count) {
        // Input must be an Integer or null.
        return LeftMenuFragment.hasUnreadChat((Integer) count);
    }
}
