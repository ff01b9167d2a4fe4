package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless count consumer, so one shared instance serves all subscriptions.
 */
final class BadgeCountAction implements rx.functions.Action1 {
    private static final BadgeCountAction INSTANCE = new BadgeCountAction();

    private BadgeCountAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object count) {
        // The cast unboxes nothing; a null count reaches the static method as a null Integer.
        LeftMenuFragment.logUnreadNotificationCount((Integer) count);
    }
}
