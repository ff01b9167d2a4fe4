/*
 * Forwards each BaseSocialContentAdapter.UpdateRequest emitted to this Action1 to the held
 * TimeLineFragment's onUpdateRequest; other value types throw ClassCastException before the
 * fragment sees them.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.timeline.BaseSocialContentAdapter;


final class TimeLineUpdateRequestAction implements rx.functions.Action1 {
    private final TimeLineFragment fragment;

    private TimeLineUpdateRequestAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TimeLineFragment fragment) {
        return new TimeLineUpdateRequestAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onUpdateRequest((BaseSocialContentAdapter.UpdateRequest) value);
    }
}
