package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one shared instance is enough.
 */
final class BooleanAction implements rx.c.b_2 {
    private static final BooleanAction INSTANCE = new BooleanAction();

    private BooleanAction() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object enabled) {
        // Input must be a Boolean or null.
        LeftMenuFragment._lambda$null$20((Boolean) enabled);
    }
}
