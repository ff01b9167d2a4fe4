package com.brivivel.android.app.model.profile;

/**
 * The personal data on a badge; also the parameter of {@code profile.save}.
 */
public class BadgeAttributes {
    /**
     * Sent as is to profile.save, so the field names are the JSON names.
     */
    public String firstName;
    public String lastName;
    public String position;
    public String company;
    /** Photo URL. */
    public String photo;

    public BadgeAttributes() {
    }
}
