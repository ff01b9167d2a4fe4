/*
 * Deferred supplier returning PostDetailsFragment.likedByMeOf for the TimelineDetails captured at
 * creation. The lookup runs on every call, so repeated calls give whatever that method reports at
 * that moment.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostButtonsSupplier implements rx.functions.Func0 {
    private final TimelineDetails details;

    private PostButtonsSupplier(
            final TimelineDetails details) {
        this.details = details;
    }

    public static rx.functions.Func0 create(final TimelineDetails details) {
        return new PostButtonsSupplier(details);
    }

    @Override
    public Object call() {
        return PostDetailsFragment.likedByMeOf(details);
    }
}
