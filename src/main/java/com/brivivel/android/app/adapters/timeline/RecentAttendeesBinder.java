/*
 * ButterKnife action applied to each view in a bound list; it casts the view to ImageView and
 * passes it, its index and the captured attendee list to the static bindLastPageAvatar.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import java.util.List;

final class RecentAttendeesBinder implements ButterKnife.Action {
    private final List attendees;

    private RecentAttendeesBinder(List attendees) {
        this.attendees = attendees;
    }

    public static ButterKnife.Action create(List attendees) {
        return new RecentAttendeesBinder(attendees);
    }

    @Override
    public void apply(View view, int index) {
        RecentAttendeesViewHolder.bindLastPageAvatar(attendees, (ImageView) view, index);
    }
}
