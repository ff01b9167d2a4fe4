/*
 * Fetches a feed over HTTP and pull-parses it into an RssFeed with one entry per item element,
 * filled from the tags that follow the item's start tag. The connection is closed in the finally
 * block, so it is closed whether parsing finishes or throws. date turns pubDate text into a Date,
 * or null when it cannot be parsed.
 */
package com.brivivel.android.app.model.rss;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads an RSS 2.0 feed over HTTP: of each item its title, description (the snippet), pubDate and
 * enclosure url (the image).
 */
public final class RssReader {

    private RssReader() {
    }

    /** Blocks: call it off the main thread. */
    public static RssFeed read(String url) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(in, null);
            RssFeed feed = new RssFeed();
            feed.entries = new ArrayList<>();
            RssFeed.RssEntry entry = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("item")) {
                    entry = new RssFeed.RssEntry();
                    // the adapter renders both through Html.fromHtml, which rejects null
                    entry.title = entry.contentSnippet = "";
                    feed.entries.add(entry);
                } else if (entry != null && name.equals("title")) {
                    // nextText leaves the parser on the end tag, so the loop's next() resumes
                    // after this element.
                    entry.title = parser.nextText();
                } else if (entry != null && name.equals("description")) {
                    entry.contentSnippet = parser.nextText();
                } else if (entry != null && name.equals("pubDate")) {
                    entry.publishedDate = date(parser.nextText());
                } else if (entry != null && name.equals("enclosure")) {
                    // Only the url attribute is read; the enclosure's type is not checked.
                    entry.imageURL = parser.getAttributeValue(null, "url");
                }
            }
            return feed;
        } finally {
            connection.disconnect();
        }
    }

    /** An RFC 822 date ("Wed, 01 May 2030 09:00:00 +0000"); null if it is not one. */
    static Date date(String text) {
        try {
            // A new SimpleDateFormat is made on each call because that class is not thread-safe.
            // Locale.US makes day and month names parse in English.
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
