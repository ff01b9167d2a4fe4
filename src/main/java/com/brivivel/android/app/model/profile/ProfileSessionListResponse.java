package com.brivivel.android.app.model.profile;

import java.util.Date;
import java.util.List;

/**
 * Result of {@code device.logoutByToken}: the sessions of the profile that remain.
 */
public class ProfileSessionListResponse {
    /**
     * The sessions still logged in after the logout.
     */
    public List<ProfileSession> items;
    /** Cursor of the next page, null when there is none. */
    public String cursor;

    public ProfileSessionListResponse() {
    }

    /**
     * A logged-in device of the profile.
     */
    public static class ProfileSession {
        /** Token to pass to {@code device.logoutByToken}. */
        public String token;
        /**
         * Device text from the hub. The token, not this text, identifies the session.
         */
        public String device;
        /** Last use. */
        public Date timestamp;

        public ProfileSession() {
        }
    }
}
