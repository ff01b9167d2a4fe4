/*
 * A text post on the timeline; the constructor sets type to "post", the name the base class's JSON
 * mapping uses to pick this class.
 */
package com.brivivel.android.app.model.timeline;

/**
 * A text post.
 */
public class TimeLinePostContentEntry extends AbstractTimeLineContentEntry {
    public static final String TYPE = "post";

    public PostAttrs attrs;

    public TimeLinePostContentEntry() {
        super(TYPE);
    }

    public static class PostAttrs {
        public String text;

        public PostAttrs() {
        }
    }
}
