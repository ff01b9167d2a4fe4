package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.ads.AdsTarget;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A sponsor of a feature (its JSON carries "type": "sponsor"). Its level (e.g. "Gold sponsor")
 * is the subtitle; a sponsor has no company line.
 */
public class Sponsor implements AdsTarget {
    public static final String TYPE = "sponsor";

    public String id;
    /**
     * Defaults to TYPE, so a sponsor built in code is written as one.
     */
    public String type = TYPE;
    public String featureId;
    public String name;
    public String level;
    /** Logo URL. */
    public String logo;

    public Sponsor() {
    }

    @Override
    public String getName() {
        return name;
    }

    @JsonIgnore
    @Override
    public String getPosition() {
        // The level, such as "Gold sponsor", fills the AdsTarget subtitle slot.
        return level;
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
