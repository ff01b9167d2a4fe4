package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;
import java.util.List;

/**
 * A sponsored ad, shown as a timeline card. {@link #type} is the ad kind: "ads.banner",
 * "ads.app", "ads.document", "ads.gallery" or "ads.session".
 */
public class Advertisement implements TimeLineItem {
    /**
     * Only these two kinds get their own card. Any other value falls through to SPONSOR_ADS,
     * including an unknown kind, for example "ads.app".
     */
    public static final String TYPE_GALLERY = "ads.gallery";
    public static final String TYPE_SESSION = "ads.session";

    public String id;
    public String type;
    public Date timestamp;
    public Entities entities;
    public AdAttrs attrs;

    public Advertisement() {
    }

    /**
     * Gallery and session ads have their own cards; every other kind is a banner.
     */
    @Override
    public EntryType getEntryType() {
        // The constant comes first, so a null type returns SPONSOR_ADS instead of throwing.
        if (TYPE_GALLERY.equals(type)) {
            return EntryType.SPONSOR_ADS_GALLERY;
        } else if (TYPE_SESSION.equals(type)) {
            return EntryType.SPONSOR_ADS_SESSION;
        }
        return EntryType.SPONSOR_ADS;
    }

    @Override
    public Date getTimeStamp() {
        return timestamp;
    }

    /**
     * The objects the ad refers to.
     */
    public static class Entities {
        /**
         * Null when the ad promotes nothing. Its subclass is picked from the target's "type"
         * value.
         */
        public AdsTarget target;

        public Entities() {
        }
    }

    /**
     * Content of the ad.
     */
    public static class AdAttrs {
        public String caption;
        /** Link of the button. */
        public String url;
        /** Store link of an "ads.app" ad. */
        public String googlePlay;
        /** Document link of an "ads.document" ad. */
        public String fileurl;
        /** Button label. */
        public String button;
        /** Banner image. */
        public Image image;
        /** Pages of an "ads.gallery" ad. */
        public List<Image> images;
        /** Session promoted by an "ads.session" ad. */
        public Session session;

        public AdAttrs() {
        }
    }
}
