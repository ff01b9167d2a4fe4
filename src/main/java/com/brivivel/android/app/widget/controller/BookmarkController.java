package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Bookmarks of the feature screens, kept in the briefcase. Injected into AbstractFeatureFragment;
 * the bookmarks screen reads the event's bookmarked sessions from it.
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
     * The ids of the event's bookmarked (not removed) sessions, at once and after each change.
     */
    public Observable<Set<String>> getBookmarkedSessionIds() {
        return briefcaseHelper.getBriefcaseObservable().map(this::sessionIds);
    }

    private Set<String> sessionIds(List<Briefcase> entries) {
        Set<String> ids = new HashSet<>();
        for (Briefcase entry : entries) {
            if (entry instanceof ScheduleBriefcase && !entry.isBriefcaseHidden()
                    && briefcaseEventId.equals(((ScheduleBriefcase) entry).getEvent())) {
                ids.add(entry.getItemId());
            }
        }
        return ids;
    }
}
