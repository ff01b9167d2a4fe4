/*
 * Combines a TimelineDetails with a Set of strings by calling PhotoDetailsFragment.markHidden on
 * them, details first and set second. The result of that call is the value the stream emits.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.util.Set;

final class PhotoDetailsSetCombiner implements rx.functions.Func2 {

    private static final PhotoDetailsSetCombiner INSTANCE = new PhotoDetailsSetCombiner();

    private PhotoDetailsSetCombiner() {}

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object details, final Object stringSet) {
        return PhotoDetailsFragment.markHidden((TimelineDetails) details, (Set) stringSet);
    }
}
