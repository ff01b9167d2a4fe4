/*
 * Fetches the current event's sponsor ads and caches the latest list for getUpdates subscribers
 * through ReactiveDataset.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.List;

import rx.Observable;

/**
 * The sponsor ads of the current event.
 */
public class SponsorAdsReactiveDataset extends ReactiveDataset<List<Advertisement>> {

    private final SocialProvider socialProvider;

    public SponsorAdsReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<List<Advertisement>> fetch() {
        // Only items is kept. When the response has none, null is emitted and cached, so
        // subscribers must allow for it.
        return socialProvider.adsAll(null).map(response -> response.items);
    }
}
