package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;

/**
 * Separate from the read mapper because it accepts only NotificationClearBriefcase items.
 */
final class NotificationClearMapper implements rx.functions.Func1 {
    private static final NotificationClearMapper INSTANCE = new NotificationClearMapper();

    private NotificationClearMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object briefcase) {
        // Any other briefcase type passed here throws ClassCastException.
        return LeftMenuFragment.notificationClearMark((NotificationClearBriefcase) briefcase);
    }
}
