/*
 * Maps a List of briefcase items to whatever PhotoDetailsFragment.buildHiddenContentObservable
 * builds from it, via the one shared stateless instance returned by getInstance.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class PhotoDetailsListMapper implements rx.functions.Func1 {

    private static final PhotoDetailsListMapper INSTANCE = new PhotoDetailsListMapper();

    private PhotoDetailsListMapper() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object briefcaseItems) {
        return PhotoDetailsFragment.buildHiddenContentObservable((List) briefcaseItems);
    }
}
