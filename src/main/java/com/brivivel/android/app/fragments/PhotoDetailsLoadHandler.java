/*
 * Success callback for a photo-details fetch. It freezes the fragment, the forceReload flag, the
 * photo id and the pager position at creation, then passes them with each TimelineDetails to
 * onPhotoDetailsFetched.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class PhotoDetailsLoadHandler implements rx.functions.Action1 {
    private final PhotoDetailsFragment fragment;
    private final boolean forceReload;
    private final String photoId;
    /**
     * The position is captured here, not read when the result arrives. A result that comes back
     * after the pager has moved is still reported with the position that requested it.
     */
    private final int position;

    private PhotoDetailsLoadHandler(final PhotoDetailsFragment fragment,
                                    final boolean forceReload,
                                    final String photoId,
                                    final int position) {
        this.fragment = fragment;
        this.forceReload = forceReload;
        this.photoId = photoId;
        this.position = position;
    }

    public static rx.functions.Action1 create(final PhotoDetailsFragment fragment, final boolean forceReload,
                                  final String photoId, final int position) {
        return new PhotoDetailsLoadHandler(fragment, forceReload, photoId, position);
    }

    @Override
    public void call(final Object timeline) {
        fragment.onPhotoDetailsFetched(forceReload, photoId, position, (TimelineDetails) timeline);
    }
}
