package com.brivivel.android.app.model.profile;

import java.util.Map;

/**
 * The user's profile, the result of {@code profile.me}.
 */
public class Profile {
    /**
     * Check badge for null before reading its attrs. A profile without a badge has none.
     */
    public String id;
    public boolean isVerified;
    /** Network id to account; "brivivel" maps to the login email. */
    public Map<String, String> social;
    /** Null while the profile has no badge. */
    public Badge badge;

    public Profile() {
    }
}
