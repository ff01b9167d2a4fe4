/*
 * Click listener tied to one attendee of the recent attendees holder; a click passes that attendee
 * and the clicked view to the holder's openProfile.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import com.brivivel.android.app.model.attendee.Attendee;


final class AttendeeClickListener implements View.OnClickListener {
    private final RecentAttendeesViewHolder holder;
    private final Attendee attendee;

    private AttendeeClickListener(RecentAttendeesViewHolder holder, Attendee attendee) {
        this.holder = holder;
        this.attendee = attendee;
    }

    /**
     * One listener is needed per attendee, because the attendee is fixed at creation.
     */
    public static View.OnClickListener create(RecentAttendeesViewHolder holder, Attendee attendee) {
        return new AttendeeClickListener(holder, attendee);
    }

    @Override
    public void onClick(View view) {
        holder.openProfile(attendee, view);
    }
}
