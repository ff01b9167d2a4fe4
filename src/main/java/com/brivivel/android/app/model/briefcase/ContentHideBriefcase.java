package com.brivivel.android.app.model.briefcase;

/**
 * Timeline content the user hid. The item id is the content id.
 */
public class ContentHideBriefcase extends Briefcase<ContentHideBriefcase.ContentHideAttrs> {
    public static final String TYPE = "content_hide";

    /**
     * attrs stays null here. When set, contentId repeats the content id that itemId already holds.
     */
    public ContentHideBriefcase() {
        super(TYPE);
    }

    public static class ContentHideAttrs {
        public String contentId;

        public ContentHideAttrs() {
        }
    }
}
