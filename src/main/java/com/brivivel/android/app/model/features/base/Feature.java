package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.guide.NewsFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A feature of the app config (a menu entry). Its "type" picks the class: "schedule" is a
 * {@link ScheduleFeature}, "news" a {@link NewsFeature}; any other type stays a plain Feature.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", visible = true, defaultImpl = Feature.class)
@JsonSubTypes({
        // EXISTING_PROPERTY with visible = true makes Jackson also fill the type field. An unknown
        // type falls back to a plain Feature, which keeps its type string.
        @JsonSubTypes.Type(value = ScheduleFeature.class, name = ScheduleFeature.TYPE),
        @JsonSubTypes.Type(value = NewsFeature.class, name = NewsFeature.TYPE)
})
public class Feature {
    public String id;
    // Subclass constructors set this to their TYPE, so a feature built in code is written with its
    // type.
    public String type;
    public String name;
    /** Icon name, resolved to a drawable by FeaturesUtils. */
    public String icon;

    public Feature() {
    }
}
