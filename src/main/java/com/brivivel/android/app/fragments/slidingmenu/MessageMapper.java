package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.chat.Message;

/**
 * Same captured-myId pattern as MessageFilter, but this one maps messages instead of filtering
 * them.
 */
final class MessageMapper implements rx.functions.Func1 {
    private final String myId;

    private MessageMapper(String myId) {
        this.myId = myId;
    }

    public static rx.functions.Func1 create(String myId) {
        return new MessageMapper(myId);
    }

    @Override
    public Object call(Object message) {
        // myId is passed unchanged with each Message.
        return LeftMenuFragment.senderOf(myId, (Message) message);
    }
}
