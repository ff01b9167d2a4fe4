package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

/**
 * A timeline row made of user content (posts or photos). The hub sends every such item as a
 * {@link TimeLineDisplayGroup}.
 */
@JsonDeserialize(as = TimeLineDisplayGroup.class)
public abstract class AbstractTimeLineContentItem implements TimeLineItem {
    /**
     * JsonDeserialize makes every item of TimeLineResponse a TimeLineDisplayGroup.
     */
    public String id;
    public Date timestamp;

    /**
     * The row's sort time. Null when the hub omits timestamp.
     */
    @Override
    public Date getTimeStamp() {
        return timestamp;
    }
}
