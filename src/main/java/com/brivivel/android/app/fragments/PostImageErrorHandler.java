/*
 * Error callback for a post image load. The fragment, TimelineDetails, image Uri and forceReload
 * flag are fixed at creation, and each time an error arrives they are passed to onImageError
 * followed by the Throwable.
 */
package com.brivivel.android.app.fragments;

import android.net.Uri;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PostImageErrorHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;
    private final TimelineDetails details;
    private final Uri uri;
    /**
     * Passed through unchanged, so onImageError can see whether the failed load was a forced
     * reload.
     */
    private final boolean forceReload;

    private PostImageErrorHandler(final PostDetailsFragment fragment,
                                  final TimelineDetails details,
                                  final Uri uri,
                                  final boolean forceReload) {
        this.fragment = fragment;
        this.details = details;
        this.uri = uri;
        this.forceReload = forceReload;
    }

    public static rx.functions.Action1 create(final PostDetailsFragment fragment, final TimelineDetails details,
                                  final Uri uri, final boolean forceReload) {
        return new PostImageErrorHandler(fragment, details, uri, forceReload);
    }

    @Override
    public void call(final Object error) {
        fragment.onImageError(details, uri, forceReload, (Throwable) error);
    }
}
