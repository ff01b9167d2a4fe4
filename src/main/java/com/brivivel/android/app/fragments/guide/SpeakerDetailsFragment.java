/*
 * Creates the guide details screen for a speaker, whose fields withTarget copies into arguments.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Speaker;

/**
 * A speaker of the guide.
 */
public class SpeakerDetailsFragment extends GuideDetailsFragment {

    public static SpeakerDetailsFragment newInstance(Speaker speaker) {
        return withTarget(new SpeakerDetailsFragment(), speaker);
    }
}
