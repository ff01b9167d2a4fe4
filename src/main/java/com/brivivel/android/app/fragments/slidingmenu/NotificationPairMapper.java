package com.brivivel.android.app.fragments.slidingmenu;

import android.util.Pair;

import com.brivivel.android.app.model.notifications.Notification;

/**
 * Captures one Pair so every notification in the stream is mapped against the same pair.
 */
final class NotificationPairMapper implements rx.functions.Func1 {
    private final Pair pair;

    private NotificationPairMapper(Pair pair) {
        this.pair = pair;
    }

    public static rx.functions.Func1 create(Pair pair) {
        return new NotificationPairMapper(pair);
    }

    @Override
    public Object call(Object notification) {
        // Notifications must arrive as Notification instances; the pair is passed unchanged on
        // each call.
        return LeftMenuFragment.isUnread(pair, (Notification) notification);
    }
}
