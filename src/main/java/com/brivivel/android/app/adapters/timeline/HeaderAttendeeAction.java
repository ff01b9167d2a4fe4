/*
 * rx success callback for the timeline header; each emitted Attendee is passed, with the context
 * captured at creation, to the header holder's bindOwner.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;

import com.brivivel.android.app.model.attendee.Attendee;


final class HeaderAttendeeAction implements rx.functions.Action1 {
    private final TimeLineHeaderViewHolder holder;
    private final Context context;

    private HeaderAttendeeAction(TimeLineHeaderViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    public static rx.functions.Action1 create(TimeLineHeaderViewHolder holder, Context context) {
        return new HeaderAttendeeAction(holder, context);
    }

    @Override
    public void call(Object value) {
        // An emitted value that is not an Attendee throws ClassCastException here.
        holder.bindOwner(context, (Attendee) value);
    }
}
