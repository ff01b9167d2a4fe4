package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.List;

import rx.Observable;

/**
 * Pages of the event's timeline, newest first.
 */
public class TimelineReactiveDataset {

    private final SocialProvider socialProvider;

    public TimelineReactiveDataset(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    /**
     * Fetches the page after the cursor {@code next} (null: the newest page) of the current
     * event's timeline; the hub sets the page size.
     */
    public Observable<List<AbstractTimeLineContentItem>> update(String eventId, String next, int limit) {
        // Pages are not kept; every call fetches again, and the caller joins the pages.
        return socialProvider.timelineFetch(next).map(response -> response.items);
    }
}
