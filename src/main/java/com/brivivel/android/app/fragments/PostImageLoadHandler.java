/*
 * Completion callback for a post image load. The fragment, forceReload flag and TimelineDetails
 * are fixed at creation and handed to onImageLoaded together with the emitted value cast to Void.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostImageLoadHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;
    private final boolean forceReload;
    private final TimelineDetails details;

    private PostImageLoadHandler(
            final PostDetailsFragment fragment,
            final boolean forceReload,
            final TimelineDetails details) {
        this.fragment = fragment;
        this.forceReload = forceReload;
        this.details = details;
    }

    public static rx.functions.Action1 create(final PostDetailsFragment fragment, final boolean forceReload,
                                  final TimelineDetails details) {
        return new PostImageLoadHandler(fragment, forceReload, details);
    }

    @Override
    public void call(final Object noop) {
        // Void has no usable instances, so the emitted value is expected to be null and the third
        // argument carries no data.
        fragment.onImageLoaded(forceReload, details, (Void) noop);
    }
}
