/*
 * Lets AdsGalleryFragment.loadAdvertisement run wherever a Utils.CheckedFunc is accepted, holding
 * the fragment strongly; any exception the load throws propagates unchanged out of call.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.utils.Utils;


final class AdsGalleryLoader implements Utils.CheckedFunc {
    private final AdsGalleryFragment fragment;

    private AdsGalleryLoader(AdsGalleryFragment fragment) {
        this.fragment = fragment;
    }

    public static Utils.CheckedFunc create(AdsGalleryFragment fragment) {
        return new AdsGalleryLoader(fragment);
    }

    @Override
    public Object call() throws Exception {
        return fragment.loadAdvertisement();
    }
}
