package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless mapper over Integer counts.
 */
final class CountMapper implements rx.c.e_2 {
    private static final CountMapper INSTANCE = new CountMapper();

    private CountMapper() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object count) {
        // Input must be an Integer or null.
        return LeftMenuFragment._lambda$null$21((Integer) count);
    }
}
