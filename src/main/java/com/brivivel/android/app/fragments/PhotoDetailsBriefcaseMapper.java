/*
 * Maps each ContentHideBriefcase to the value PhotoDetailsFragment.contentIdOf extracts from it,
 * using one stateless shared instance. Emitting anything else fails at the cast with
 * ClassCastException.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;

final class PhotoDetailsBriefcaseMapper implements rx.functions.Func1 {

    private static final PhotoDetailsBriefcaseMapper INSTANCE = new PhotoDetailsBriefcaseMapper();

    private PhotoDetailsBriefcaseMapper() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object briefcase) {
        return PhotoDetailsFragment.contentIdOf((ContentHideBriefcase) briefcase);
    }
}
