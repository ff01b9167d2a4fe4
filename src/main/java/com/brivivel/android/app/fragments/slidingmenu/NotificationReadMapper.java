package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;

/**
 * Stateless, so the single instance can be reused by any stream of read briefcases.
 */
final class NotificationReadMapper implements rx.functions.Func1 {
    private static final NotificationReadMapper INSTANCE = new NotificationReadMapper();

    private NotificationReadMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object briefcase) {
        // Input must be a NotificationReadBriefcase; a clear briefcase here would fail the cast.
        return LeftMenuFragment.notificationReadMark((NotificationReadBriefcase) briefcase);
    }
}
