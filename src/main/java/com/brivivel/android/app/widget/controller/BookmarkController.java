package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Bookmarks of the feature screens, kept in the briefcase. Injected into AbstractFeatureFragment;
 * the bookmarks screen and the session bookmark buttons read the event's bookmarked sessions
 * from it.
 */
public class BookmarkController {

    private final BriefcaseHelper briefcaseHelper;
    private final String briefcaseEventId;

    /**
     * @param briefcaseEventId the event the bookmarks are saved for (the {@code @BriefcaseEventId})
     */
    public BookmarkController(BriefcaseHelper briefcaseHelper, String briefcaseEventId) {
        this.briefcaseHelper = briefcaseHelper;
        this.briefcaseEventId = briefcaseEventId;
    }

    /**
     * The event's bookmarked (not removed) sessions by session id, at once and after each change.
     */
    public Observable<Map<String, ScheduleBriefcase>> getBookmarks() {
        // A new map on each emission, so a subscriber may keep one without it changing under it.
        return briefcaseHelper.getBriefcaseObservable().map(this::bookmarks);
    }

    private Map<String, ScheduleBriefcase> bookmarks(List<Briefcase> entries) {
        Map<String, ScheduleBriefcase> map = new HashMap<>();
        for (Briefcase entry : entries) {
            // Other entry types, hidden entries and other events' entries are left out.
            if (entry instanceof ScheduleBriefcase && !entry.isBriefcaseHidden()
                    && briefcaseEventId.equals(((ScheduleBriefcase) entry).getEvent())) {
                // Keyed by item id; a later entry with the same id replaces an earlier one.
                map.put(entry.getItemId(), (ScheduleBriefcase) entry);
            }
        }
        return map;
    }
}
