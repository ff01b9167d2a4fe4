package com.brivivel.android.app.keen;

import com.brivivel.android.app.model.ads.Advertisement;

import timber.log.Timber;

/**
 * Analytics reports of the app. No analytics service receives them: each report is
 * only logged through Timber.
 */
public class KeenHelper {

    public KeenHelper() {
    }

    /**
     * An item (speaker, sponsor, exhibitor, session...) of a feature was opened from a source,
     * for example source "ad" with the ad id as sourceId.
     */
    public void reportObjectDetails(String featureId, String type, String itemId, String sourceId, String source) {
        // The log order differs from the parameter order: source is printed before sourceId.
        Timber.i("keen: object details feature=%s type=%s item=%s source=%s sourceId=%s",
                featureId, type, itemId, source, sourceId);
    }

    /**
     * The user acted on an ad (opened its link or target).
     */
    public void reportAdsAction(Advertisement ad, String myAttendeeId) {
        // ad must not be null, since its id and type are read directly. A null id, type or
        // attendee prints as "null".
        Timber.i("keen: ads action ad=%s type=%s attendee=%s", ad.id, ad.type, myAttendeeId);
    }

    /**
     * The details screen of a content item was viewed.
     */
    public void reportViewContentScreenOf(String ownerAttendeeId, String contentId) {
        Timber.i("keen: view content owner=%s content=%s", ownerAttendeeId, contentId);
    }
}
