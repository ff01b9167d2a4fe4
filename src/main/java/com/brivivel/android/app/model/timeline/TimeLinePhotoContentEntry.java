package com.brivivel.android.app.model.timeline;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A photo post.
 */
public class TimeLinePhotoContentEntry extends AbstractTimeLineContentEntry {
    public static final String TYPE = "photo";

    /**
     * While a photo uploads, url is null and localImageUri is set. localImageUri is JsonIgnore, so
     * it is lost across serialize and read.
     */
    public PhotoAttrs attrs;

    public TimeLinePhotoContentEntry() {
        super(TYPE);
    }

    public static class PhotoAttrs {
        /** Caption. */
        public String title;
        /** Image URL; null while the photo is still being uploaded. */
        public String url;
        /** The photo on the device while it is uploaded; never sent. */
        @JsonIgnore
        public Uri localImageUri;

        public PhotoAttrs() {
        }
    }
}
