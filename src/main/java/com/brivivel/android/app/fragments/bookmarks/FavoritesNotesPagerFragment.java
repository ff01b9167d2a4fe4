/*
 * Shows bookmarked sessions grouped by schedule feature, with a list of groups above a list of
 * session titles for the selected group. onCreate builds the group adapter once. onViewCreated
 * attaches that adapter and subscribes to the latest app config combined with the latest bookmark
 * map. Each emission rebuilds every group in setGroups and refreshes the lower list through
 * showSessions. The adapter keeps the user's selection across emissions, and the feature id from
 * the arguments is applied only to the first set of groups.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragmentBuilder;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The bookmarks of the app stage's event: an "all" row and one row per schedule feature, each with
 * its count, and below them the bookmarked sessions of the selected row. Opens on the given feature.
 */
public class FavoritesNotesPagerFragment extends BaseAppFragment {

    /**
     * Bundle key for the feature id that is selected when the first groups arrive.
     */
    private static final String PARAM_FEATURE_ID = "featureId";

    /** Made once per fragment, so the selection outlives the view. */
    private FeatureBriefcaseAdapter adapter;
    /**
     * Reassigned in every onViewCreated, and showSessions writes to it, so showSessions needs a
     * created view.
     */
    private ListView list;

    /**
     * Fragment.instantiate attaches the Bundle as arguments, so the feature id comes back with the
     * fragment when Android recreates it.
     */
    public static FavoritesNotesPagerFragment newInstance(Context context, String featureId) {
        Bundle args = new Bundle();
        args.putString(PARAM_FEATURE_ID, featureId);
        return (FavoritesNotesPagerFragment) Fragment.instantiate(context, FavoritesNotesPagerFragment.class.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FeatureBriefcaseAdapter(getBaseActivity());
        // A click on a group row takes the same path that setGroups uses for the selected group:
        // the clicked group goes straight to showSessions.
        adapter.setBookmarksClickListener(this::showSessions);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bookmarks;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.bookmarks);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView groups = (RecyclerView) view.findViewById(R.id.bookmark_groups);
        groups.setLayoutManager(new LinearLayoutManager(getActivity()));
        groups.setAdapter(adapter);
        list = (ListView) view.findViewById(R.id.bookmarks_list);

        AppStageComponent component = getBaseActivity().getAppStageComponent();
        // combineLatest emits only after both sources have emitted, then again whenever either one
        // emits, so a bookmark change or a config change rebuilds all groups. Results are observed
        // on the main thread before any view is touched.
        addOnDestroyViewSubscription(Observable.combineLatest(component.getHoustonProvider().getApplicationConfig(),
                component.getBookmarkController().getBookmarks(), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> setGroups(pair.first.data, pair.second)));
    }

    /**
     * Builds the groups from scratch: an "all" group first, then one group per schedule feature in
     * config order, each holding the feature's sessions whose id is a key of bookmarks. Example:
     * feature A with bookmarked s1 and s2 and feature B with s3 give A.count 2, B.count 1, and
     * "all" count 3 with sessions s1, s2, s3 in that order.
     */
    private void setGroups(ConfigDetails config, Map<String, ScheduleBriefcase> bookmarks) {
        List<FeatureBriefcaseGroup> groups = new ArrayList<>();
        FeatureBriefcaseGroup all = new FeatureBriefcaseGroup("all", null, getString(R.string.all_bookmarks));
        groups.add(all);
        for (ScheduleFeature feature : config.getFeaturesByClass(ScheduleFeature.class)) {
            FeatureBriefcaseGroup group = new FeatureBriefcaseGroup(feature.id, feature.icon, feature.name);
            // A feature with null days still gets a row, with an empty group and count 0.
            if (feature.days != null) {
                for (Day day : feature.days) {
                    for (Session session : day.sessions) {
                        // Only the key set of bookmarks matters. If the same session id appears in
                        // two features, it is counted in both groups and added twice to "all".
                        if (bookmarks.containsKey(session.id)) {
                            group.sessions.add(session);
                        }
                    }
                }
            }
            group.count = group.sessions.size();
            all.sessions.addAll(group.sessions);
            groups.add(group);
        }
        all.count = all.sessions.size();

        // The first groups select the screen's feature; later ones keep the user's selection.
        boolean first = adapter.getItemCount() == 0;
        // The item count must be read before this call replaces the groups.
        adapter.setItemGroups(groups);
        if (first) {
            adapter.setSelectedFeature(getArguments().getString(PARAM_FEATURE_ID));
        }
        // The list then shows whichever group the adapter reports as selected, so it follows every
        // rebuild.
        showSessions(adapter.getSelectedFeatureGroup());
    }

    /**
     * Lists the titles of the group's sessions in group order and maps a clicked row position back
     * to the session at that index. The listener captures this group, so each call replaces both
     * the list adapter and the listener together.
     */
    private void showSessions(FeatureBriefcaseGroup group) {
        List<String> titles = new ArrayList<>();
        for (Session session : group.sessions) {
            titles.add(session.title);
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, row, position, id) -> {
            Session session = group.sessions.get(position);
            // The builder gets the session id, and the session object itself as initial data.
            getBaseActivity().switchContent(new SessionFragmentBuilder(session.id).initialSession(session).build());
        });
    }
}
