package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.chat.Message;

/**
 * Captures myId once, so every message is tested against the same string.
 */
final class MessageFilter implements rx.functions.Func1 {
    private final String myId;

    private MessageFilter(String myId) {
        this.myId = myId;
    }

    public static rx.functions.Func1 create(String myId) {
        return new MessageFilter(myId);
    }

    @Override
    public Object call(Object message) {
        // The returned Object is the filter's decision for this message.
        return LeftMenuFragment.isIncoming(myId, (Message) message);
    }
}
