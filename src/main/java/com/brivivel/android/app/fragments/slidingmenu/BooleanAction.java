package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one shared instance is enough.
 */
final class BooleanAction implements rx.functions.Action1 {
    private static final BooleanAction INSTANCE = new BooleanAction();

    private BooleanAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object unread) {
        // Input must be a Boolean or null.
        LeftMenuFragment.logHasUnreadChat((Boolean) unread);
    }
}
