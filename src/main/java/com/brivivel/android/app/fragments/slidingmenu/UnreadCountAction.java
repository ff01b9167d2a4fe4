package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Stateless, so one static instance is shared.
 */
final class UnreadCountAction implements rx.functions.Action1 {
    private static final UnreadCountAction INSTANCE = new UnreadCountAction();

    private UnreadCountAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object count) {
        // Each emitted value must be an Integer or null.
        LeftMenuFragment.logUnreadChatCount((Integer) count);
    }
}
