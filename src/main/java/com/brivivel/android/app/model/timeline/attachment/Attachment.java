package com.brivivel.android.app.model.timeline.attachment;

/**
 * Something attached to a text: a mention of an attendee, written as "@" + name in the text.
 */
public class Attachment {
    /**
     * The only type defined here. The no-arg constructor exists for Jackson.
     */
    public static final String TYPE_MENTION = "mention";

    /** "mention". */
    public String type;
    /** Id of the mentioned attendee. */
    public String id;
    /** The mention's text as it appears after the "@". */
    public String name;

    public Attachment() {
    }

    public Attachment(String type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
