package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one shared instance is enough.
 */
final class VisibilityAction implements rx.functions.Action1 {
    private static final VisibilityAction INSTANCE = new VisibilityAction();

    private VisibilityAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object unread) {
        // Input must be a Boolean or null.
        LeftMenuFragment.logHasUnreadNotifications((Boolean) unread);
    }
}
