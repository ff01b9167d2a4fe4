package com.brivivel.android.app.model.rss;

import java.util.Date;
import java.util.List;

/**
 * A news feed.
 */
public class RssFeed {
    /**
     * RssReader always sets this list, possibly empty.
     */
    public List<RssEntry> entries;

    public RssFeed() {
    }

    /**
     * One news item; title and contentSnippet are HTML.
     */
    public static class RssEntry {
        public String title;
        public String contentSnippet;
        /** May be null. */
        public Date publishedDate;
        /**
         * Taken from the enclosure url. Null when the item has no enclosure.
         */
        public String imageURL;

        public RssEntry() {
        }
    }
}
