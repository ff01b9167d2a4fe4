/*
 * Creates the guide details screen for a sponsor, whose fields withTarget copies into arguments.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Sponsor;

/**
 * A sponsor of the guide.
 */
public class SponsorDetailsFragment extends GuideDetailsFragment {

    public static SponsorDetailsFragment newInstance(Sponsor sponsor) {
        return withTarget(new SponsorDetailsFragment(), sponsor);
    }
}
