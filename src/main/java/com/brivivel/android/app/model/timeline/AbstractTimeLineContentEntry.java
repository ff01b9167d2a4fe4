package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Date;
import java.util.List;

/**
 * One piece of user content on the timeline. Its "type" picks the class: "post" or "photo";
 * each subclass has its own attrs.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", visible = true)
@JsonSubTypes({
        // There is no defaultImpl, so a type other than "post" or "photo" cannot be mapped onto
        // this abstract class.
        @JsonSubTypes.Type(value = TimeLinePostContentEntry.class, name = TimeLinePostContentEntry.TYPE),
        @JsonSubTypes.Type(value = TimeLinePhotoContentEntry.class, name = TimeLinePhotoContentEntry.TYPE)
})
public abstract class AbstractTimeLineContentEntry {
    public String id;
    public String type;
    public Date timestamp;
    public Attendee owner;
    // Hidden and likes start non-null, so content without them reads as visible with no likes.
    public Hidden hidden = new Hidden();
    public Likes likes = new Likes();
    // Zero when the hub omits it.
    public int repliesCount;
    /** Mentions in the text. */
    public List<Attachment> attachments;

    // Subclasses pass their TYPE, so content built in code is written with its type.
    protected AbstractTimeLineContentEntry(String type) {
        this.type = type;
    }

    /**
     * Whether the content is hidden (by its owner, a moderator or a report).
     */
    public static class Hidden {
        public boolean status;

        public Hidden() {
        }
    }

    /**
     * Like count and whether the caller likes it.
     */
    public static class Likes {
        public int count;
        public boolean my;
        /** Who liked it, in the order they liked it. */
        public List<Attendee> likers;

        public Likes() {
        }
    }
}
