package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;

/**
 * Stateless, so one instance is shared by all chat-read streams.
 */
final class ChatReadMapper implements rx.functions.Func1 {
    private static final ChatReadMapper INSTANCE = new ChatReadMapper();

    private ChatReadMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object briefcase) {
        // Input must be a ChatReadBriefcase; the output is whatever the static method produces.
        return LeftMenuFragment.conversationIdOf((ChatReadBriefcase) briefcase);
    }
}
