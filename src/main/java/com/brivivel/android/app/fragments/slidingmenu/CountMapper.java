package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless mapper over Integer counts.
 */
final class CountMapper implements rx.functions.Func1 {
    private static final CountMapper INSTANCE = new CountMapper();

    private CountMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object count) {
        // Input must be an Integer or null.
        return LeftMenuFragment.hasUnreadNotifications((Integer) count);
    }
}
