package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.chat.Message;

/**
 * Same captured-query pattern as MessageFilter, but this one maps messages instead of filtering
 * them.
 */
final class MessageMapper implements rx.functions.Func1 {
    private final String query;

    private MessageMapper(String query) {
        this.query = query;
    }

    public static rx.functions.Func1 create(String query) {
        return new MessageMapper(query);
    }

    @Override
    public Object call(Object message) {
        // The query is passed unchanged with each Message.
        return LeftMenuFragment.senderOf(query, (Message) message);
    }
}
