package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.persistance.BriefcaseHelper;

/**
 * Bookmarks of the feature screens, kept in the briefcase. Injected into AbstractFeatureFragment;
 * none of its screens uses a member of it yet.
 */
public class BookmarkController {

    private final BriefcaseHelper briefcaseHelper;

    public BookmarkController(BriefcaseHelper briefcaseHelper) {
        this.briefcaseHelper = briefcaseHelper;
    }
}
