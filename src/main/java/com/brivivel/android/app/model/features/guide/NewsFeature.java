package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.base.Feature;

/**
 * A news feature: an RSS 2.0 feed at its address.
 */
public class NewsFeature extends Feature {
    public static final String TYPE = "news";

    public String url;

    public NewsFeature() {
        // Set here so a NewsFeature built in code is written out with its type.
        type = TYPE;
    }
}
