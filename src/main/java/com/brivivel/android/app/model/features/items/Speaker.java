/*
 * Holds a speaker record read from JSON and exposes it through AdsTarget: name, position and
 * company come straight from their fields, and the image is the photo URL.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.ads.AdsTarget;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A speaker of a feature (its JSON carries "type": "speaker").
 */
public class Speaker implements AdsTarget {
    public static final String TYPE = "speaker";

    public String id;
    public String type = TYPE;
    public String featureId;
    public String name;
    public String position;
    public String company;
    /** Photo URL. */
    public String photo;

    public Speaker() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPosition() {
        return position;
    }

    @Override
    public String getCompany() {
        return company;
    }

    /**
     * Ignored so that writing a Speaker to JSON adds no imageUrl property beside photo.
     */
    @JsonIgnore
    @Override
    public String getImageUrl() {
        return photo;
    }
}
