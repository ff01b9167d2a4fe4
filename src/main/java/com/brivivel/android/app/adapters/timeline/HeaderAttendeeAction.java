package com.brivivel.android.app.adapters.timeline;

import android.content.Context;

import com.brivivel.android.app.model.attendee.Attendee;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Success callback that captures the header holder and a context for use when an attendee arrives.
 */
final class HeaderAttendeeAction implements rx.c.b_2 {
    private final TimeLineHeaderViewHolder holder;
    private final Context context;

    private HeaderAttendeeAction(TimeLineHeaderViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    public static rx.c.b_2 create(TimeLineHeaderViewHolder holder, Context context) {
        return new HeaderAttendeeAction(holder, context);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        // Each emitted value is cast to Attendee; any other type throws ClassCastException.
        holder._lambda$bindView$1(context, (Attendee) value);
    }
}
