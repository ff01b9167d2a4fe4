package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A post or photo with its replies, the result of {@code content.post.fetchThread} and
 * {@code content.photo.fetchThread}. attrs holds "text" for a post, "url" and "title" for a photo.
 */
public class TimelineDetails {
    public String id;
    /** "post" or "photo". */
    public String type;
    public Date timestamp;
    public Attendee owner;
    /**
     * Hidden and likes default to empty objects, so missing fields read as visible with no likes.
     */
    public AbstractTimeLineContentEntry.Hidden hidden = new AbstractTimeLineContentEntry.Hidden();
    /**
     * A plain string map: one class serves both posts and photos.
     */
    public Map<String, String> attrs;
    /** Mentions in the text. */
    public List<Attachment> attachments;
    public AbstractTimeLineContentEntry.Likes likes = new AbstractTimeLineContentEntry.Likes();
    /** Oldest first. */
    public List<Reply> replies;

    public TimelineDetails() {
    }

    /**
     * A reply to the content; its id is a content id too (it can be liked).
     */
    public static class Reply {
        public String id;
        public Date timestamp;
        public Attendee owner;
        public String text;
        /** Mentions in the text. */
        public List<Attachment> attachments;
        /**
         * Defaults to an empty Likes, like the parent content, so a reply without likes reads as
         * zero.
         */
        public AbstractTimeLineContentEntry.Likes likes = new AbstractTimeLineContentEntry.Likes();

        public Reply() {
        }
    }
}
