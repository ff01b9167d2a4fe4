package com.brivivel.android.app.model.profile;

/**
 * The badge of a profile.
 */
public class Badge {
    public String id;
    /**
     * The same class is the parameter of profile.save.
     */
    public BadgeAttributes attrs;

    public Badge() {
    }
}
