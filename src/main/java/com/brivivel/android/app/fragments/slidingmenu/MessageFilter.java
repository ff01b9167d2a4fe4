package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.chat.Message;

/**
 * Captures the query once, so every message is tested against the same string.
 */
final class MessageFilter implements rx.functions.Func1 {
    private final String query;

    private MessageFilter(String query) {
        this.query = query;
    }

    public static rx.functions.Func1 create(String query) {
        return new MessageFilter(query);
    }

    @Override
    public Object call(Object message) {
        // The returned Object is the filter's decision for this message.
        return LeftMenuFragment.isIncoming(query, (Message) message);
    }
}
