package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of an app stage configuration: its name, colour and features.
 */
public class ConfigDetails {
    public String name;
    /** App colour, "#RRGGBB". */
    public String color;
    public List<Feature> features;

    public ConfigDetails() {
    }

    /**
     * Returns the feature with that id, or null when there is none.
     */
    public Feature getFeatureById(String id) {
        if (features != null) {
            for (Feature feature : features) {
                // A feature with a null id is skipped, so a null argument returns null. On
                // duplicate ids the first match in config order wins.
                if (feature.id != null && feature.id.equals(id)) {
                    return feature;
                }
            }
        }
        return null;
    }

    /**
     * Returns the features that are instances of that class, in config order.
     */
    public <T> List<T> getFeaturesByClass(Class<T> featureClass) {
        // Never null: the result is an empty list when features is null or nothing matches.
        List<T> result = new ArrayList<>();
        if (features != null) {
            for (Feature feature : features) {
                // isInstance also matches subclasses, and it returns false for a null entry, which
                // is therefore skipped.
                if (featureClass.isInstance(feature)) {
                    result.add(featureClass.cast(feature));
                }
            }
        }
        return result;
    }
}
