package com.brivivel.android.app.model.briefcase;

/**
 * An advertisement the user hid. The item id is the ad id; there are no attributes.
 */
public class AdsHideBriefcase extends Briefcase<Object> {
    public static final String TYPE = "ads_hide";

    /**
     * Sets the type even without arguments. attrs always stays null for this kind.
     */
    public AdsHideBriefcase() {
        super(TYPE);
    }

    public AdsHideBriefcase(String adId) {
        super(TYPE);
        itemId = adId;
    }
}
