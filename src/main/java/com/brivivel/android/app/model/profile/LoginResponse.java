package com.brivivel.android.app.model.profile;

/**
 * Result of logging in, signing up or resetting the password and logging in.
 */
public class LoginResponse {
    public Action action;
    public boolean isVerified;

    public LoginResponse() {
    }

    /**
     * What the hub did: logged into an existing profile, or registered a new one.
     */
    public enum Action {
        /**
         * Lower-case constants, because Jackson matches the hub's action strings to them by name.
         */
        login,
        register
    }
}
