package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * An uploaded image: the original and a cropped version.
 */
public class Image {
    public Origin origin;

    public Image() {
    }

    /**
     * URL of the full image.
     */
    @JsonIgnore
    public String getURL() {
        // JsonIgnore keeps this derived getter out of what Jackson reads and writes. It needs
        // origin to be set.
        return origin.url;
    }

    public static class Origin {
        public String url;
        public String cropUrl;

        public Origin() {
        }
    }
}
