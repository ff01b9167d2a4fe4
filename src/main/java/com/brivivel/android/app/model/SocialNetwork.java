package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Social networks a profile can log in with. The hub knows each by the id that {@link #toString()}
 * returns; JSON uses the same id.
 */
public enum SocialNetwork {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    LINKEDIN("linkedin"),
    GOOGLE_PLUS("googleplus");

    private final String id;

    SocialNetwork(String id) {
        this.id = id;
    }

    @JsonValue
    @Override
    public String toString() {
        return id;
    }
}
