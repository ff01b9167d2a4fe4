/*
 * Deferred supplier: each call runs PostDetailsFragment.likesCountOf on the TimelineDetails
 * captured at creation. The count is read when the function is invoked, not when it is built.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostBindButtonsSupplier implements rx.functions.Func0 {
    private final TimelineDetails details;

    private PostBindButtonsSupplier(
            final TimelineDetails details) {
        this.details = details;
    }

    public static rx.functions.Func0 create(final TimelineDetails details) {
        return new PostBindButtonsSupplier(details);
    }

    @Override
    public Object call() {
        return PostDetailsFragment.likesCountOf(details);
    }
}
