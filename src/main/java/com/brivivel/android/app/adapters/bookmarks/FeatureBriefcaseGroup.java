package com.brivivel.android.app.adapters.bookmarks;

import com.brivivel.android.app.model.features.items.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the bookmarks screen: a feature ("all" for every feature) and its bookmarked sessions.
 */
public class FeatureBriefcaseGroup {
    public String featureId;
    public String featureIcon;
    public String featureName;
    /**
     * Kept on its own and never derived from sessions here, so callers must keep it in step with
     * the list.
     */
    public int count;
    public final List<Session> sessions = new ArrayList<>();

    /**
     * The sessions list always starts empty and count starts at 0; callers fill both.
     */
    public FeatureBriefcaseGroup(String featureId, String featureIcon, String featureName) {
        this.featureId = featureId;
        this.featureIcon = featureIcon;
        this.featureName = featureName;
    }
}
