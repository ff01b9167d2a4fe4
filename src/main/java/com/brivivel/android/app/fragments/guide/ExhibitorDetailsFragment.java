/*
 * Creates the guide details screen for an exhibitor, whose fields withTarget copies into the
 * fragment's arguments.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Exhibitor;

/**
 * A exhibitor of the guide.
 */
public class ExhibitorDetailsFragment extends GuideDetailsFragment {

    public static ExhibitorDetailsFragment newInstance(Exhibitor exhibitor) {
        return withTarget(new ExhibitorDetailsFragment(), exhibitor);
    }
}
