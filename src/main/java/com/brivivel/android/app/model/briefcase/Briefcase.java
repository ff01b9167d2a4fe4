package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * An entry of the user's briefcase (bookmarks, reminders, hidden items, read marks, ratings),
 * kept on the device and synced with the hub. The "type" picks the subclass, which fixes the
 * type of {@link #attrs}.
 *
 * @param <A> the attributes of this kind of entry
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", visible = true)
@JsonSubTypes({
        // Each subclass TYPE must equal its name here. A type string that is not listed cannot be
        // read as a Briefcase.
        @JsonSubTypes.Type(value = ScheduleBriefcase.class, name = ScheduleBriefcase.TYPE),
        @JsonSubTypes.Type(value = ContentHideBriefcase.class, name = ContentHideBriefcase.TYPE),
        @JsonSubTypes.Type(value = AdsHideBriefcase.class, name = AdsHideBriefcase.TYPE),
        @JsonSubTypes.Type(value = ChatReadBriefcase.class, name = ChatReadBriefcase.TYPE),
        @JsonSubTypes.Type(value = NotificationReadBriefcase.class, name = NotificationReadBriefcase.TYPE),
        @JsonSubTypes.Type(value = NotificationClearBriefcase.class, name = NotificationClearBriefcase.TYPE),
        @JsonSubTypes.Type(value = RatingBriefcase.class, name = RatingBriefcase.TYPE)
})
public abstract class Briefcase<A> {
    /** Null until the entry is saved. */
    public String id;
    // Set only by the subclass constructor. It must match that subclass's TYPE for the JSON "type"
    // property to read back into the same class.
    public String type;
    /** Id of the thing the entry is about (session, content, ad, conversation...). */
    public String itemId;
    /** True once the entry was removed; kept so that sync carries the removal. */
    public boolean hidden;
    public A attrs;

    // Protected, so only subclasses create entries, each passing its own TYPE.
    protected Briefcase(String type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    // @JsonIgnore keeps this alias of hidden out of the JSON, so the flag is written once, through
    // the field.
    @JsonIgnore
    public boolean isBriefcaseHidden() {
        return hidden;
    }
}
