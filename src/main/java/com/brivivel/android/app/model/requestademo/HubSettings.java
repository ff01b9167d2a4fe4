package com.brivivel.android.app.model.requestademo;

import com.brivivel.android.app.model.SocialNetwork;

import java.util.List;

/**
 * Settings of the hub, the result of {@code hub.settings}.
 */
public class HubSettings {
    /** The hub wants an access code (event id) before login or sign-up. */
    public boolean accessCode;
    /** A social app must log in before it can be used. */
    public boolean forceLogin;
    /** Networks offered for social login. */
    public List<SocialNetwork> socialNetworks;

    /**
     * Absent booleans stay false, and socialNetworks stays null when the hub omits it.
     */
    public HubSettings() {
    }
}
