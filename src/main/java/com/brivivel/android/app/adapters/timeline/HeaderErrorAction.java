/*
 * Stateless rx error callback, shared as one instance, that passes each Throwable to the static
 * TimeLineHeaderViewHolder.logOwnerError.
 */
package com.brivivel.android.app.adapters.timeline;


final class HeaderErrorAction implements rx.functions.Action1 {

    private static final HeaderErrorAction INSTANCE = new HeaderErrorAction();

    private HeaderErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        TimeLineHeaderViewHolder.logOwnerError((Throwable) value);
    }
}
