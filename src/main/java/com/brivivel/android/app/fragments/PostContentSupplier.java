/*
 * Deferred supplier returning PostDetailsFragment.hiddenStatusOf for the TimelineDetails fixed at
 * creation. Nothing is computed until call runs, and each call repeats the lookup.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostContentSupplier implements rx.functions.Func0 {
    private final TimelineDetails details;

    private PostContentSupplier(
            final TimelineDetails details) {
        this.details = details;
    }

    public static rx.functions.Func0 create(final TimelineDetails details) {
        return new PostContentSupplier(details);
    }

    @Override
    public Object call() {
        return PostDetailsFragment.hiddenStatusOf(details);
    }
}
