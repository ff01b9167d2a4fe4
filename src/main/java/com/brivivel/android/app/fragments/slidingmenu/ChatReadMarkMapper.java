package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;

/**
 * Takes the same input type as ChatReadMapper but calls a different static method, so the two are
 * not interchangeable.
 */
final class ChatReadMarkMapper implements rx.functions.Func1 {
    private static final ChatReadMarkMapper INSTANCE = new ChatReadMarkMapper();

    private ChatReadMarkMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object briefcase) {
        // Input must be a ChatReadBriefcase, or the cast throws.
        return LeftMenuFragment.chatReadMark((ChatReadBriefcase) briefcase);
    }
}
