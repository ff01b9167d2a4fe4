/*
 * Click listener that passes the clicked view to the recent attendees holder's showAllInPage; it
 * carries no attendee.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;


final class RecentAttendeesPageClickListener implements View.OnClickListener {
    private final RecentAttendeesViewHolder holder;

    private RecentAttendeesPageClickListener(RecentAttendeesViewHolder holder) {
        this.holder = holder;
    }

    /**
     * One is created per holder, not per attendee, because it captures nothing but the holder.
     */
    public static View.OnClickListener create(RecentAttendeesViewHolder holder) {
        return new RecentAttendeesPageClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        // Calls the holder's showAllInPage, not the per-attendee openProfile in
        // AttendeeClickListener.
        holder.showAllInPage(view);
    }
}
