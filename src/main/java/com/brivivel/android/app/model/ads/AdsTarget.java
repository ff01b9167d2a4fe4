package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * What an advertisement promotes: a speaker, a sponsor or an exhibitor, told apart by "type".
 * <p>
 * The timeline card reads title, subtitle, subsubtitle and icon URL; the gallery reads name,
 * position, company and image URL. Both sets give the same values: name = title,
 * position = subtitle, company = subsubtitle, image URL = icon URL. Any of them may be null.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", visible = true)
@JsonSubTypes({
        // Each subclass TYPE constant must equal the JSON "type" string. With default settings, a
        // type not listed here fails deserialization instead of producing an AdsTarget.
        @JsonSubTypes.Type(value = Speaker.class, name = Speaker.TYPE),
        @JsonSubTypes.Type(value = Sponsor.class, name = Sponsor.TYPE),
        @JsonSubTypes.Type(value = Exhibitor.class, name = Exhibitor.TYPE)
})
public interface AdsTarget {
    String getName();

    String getPosition();

    String getCompany();

    String getImageUrl();

    // @JsonIgnore keeps these alias getters out of the JSON, so each value is written only once,
    // under its own getter.
    @JsonIgnore
    default String getTitle() {
        return getName();
    }

    @JsonIgnore
    default String getSubtitle() {
        return getPosition();
    }

    @JsonIgnore
    default String getSubsubtitle() {
        return getCompany();
    }

    @JsonIgnore
    default String getIconUrl() {
        return getImageUrl();
    }
}
