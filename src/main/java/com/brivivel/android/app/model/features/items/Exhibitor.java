package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.ads.AdsTarget;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * An exhibitor of a feature (its JSON carries "type": "exhibitor"). Its booth is the subtitle;
 * an exhibitor has no company line.
 */
public class Exhibitor implements AdsTarget {
    public static final String TYPE = "exhibitor";

    public String id;
    /**
     * Defaults to TYPE, so an exhibitor built in code is written as one.
     */
    public String type = TYPE;
    public String featureId;
    public String name;
    public String booth;
    /** Logo URL. */
    public String logo;

    public Exhibitor() {
    }

    @Override
    public String getName() {
        return name;
    }

    @JsonIgnore
    @Override
    public String getPosition() {
        // The booth fills the AdsTarget position (subtitle) slot.
        return booth;
    }

    @JsonIgnore
    @Override
    public String getCompany() {
        // Always null, so no company line is shown.
        return null;
    }

    @JsonIgnore
    @Override
    public String getImageUrl() {
        return logo;
    }
}
