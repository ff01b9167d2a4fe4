package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule feature: its sessions by day under sticky day headers, each with its bookmark
 * button; a tap opens the session. The search keeps the sessions whose title holds the query.
 */
public class ScheduleFragment extends AbstractFeatureFragment<ScheduleFeature> {

    private SessionReminderController reminderController;
    private SessionsAdapter adapter;
    private ScheduleFeature feature;

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
        reminderController = appStageComponent.getSessionReminderController();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter exists before the base subscribes to the config, which may answer at once.
        adapter = new SessionsAdapter();
        super.onViewCreated(view, savedInstanceState);
        reminderController.updateSessions();
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.list);
        list.setLayoutManager(getStickyHeaderLayoutManager(list, adapter));
        list.setAdapter(adapter);
        adapter.registerAdapterDataObserver(createAdapterObserver(adapter));
    }

    @Override
    protected void onFeatureLoaded(ScheduleFeature feature, AppStageConfig appConfig) {
        this.feature = feature;
        adapter.show(feature, searchController.getQuery());
    }

    @Override
    protected void onSearchQueryChanged(String query) {
        if (feature != null) {
            adapter.show(feature, query);
        }
    }

    private static String dayTitle(LocalDate date) {
        return date == null ? "" : date.toString("EEEE d MMMM");
    }

    /** Rows: a day's date, then its sessions. A day is a section of the sticky header. */
    class SessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderSectionIndexer {

        private final List<Object> rows = new ArrayList<>();
        private final List<Integer> sectionPositions = new ArrayList<>();

        void show(ScheduleFeature feature, String query) {
            rows.clear();
            sectionPositions.clear();
            if (feature.days != null) {
                for (Day day : feature.days) {
                    List<Session> sessions = new ArrayList<>();
                    for (Session session : day.sessions) {
                        if (session.title.toLowerCase().contains(query.toLowerCase())) {
                            sessions.add(session);
                        }
                    }
                    if (!sessions.isEmpty()) {
                        sectionPositions.add(rows.size());
                        rows.add(day);
                        rows.addAll(sessions);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getSectionForPosition(int position) {
            int section = -1;
            for (int i = 0; i < sectionPositions.size() && sectionPositions.get(i) <= position; i++) {
                section = i;
            }
            return section;
        }

        @Override
        public int getPositionForSection(int section) {
            return section >= 0 && section < sectionPositions.size() ? sectionPositions.get(section) : -1;
        }

        @Override
        public void bindStickyHeader(View header, int section) {
            Day day = (Day) rows.get(sectionPositions.get(section));
            ((TextView) header.findViewById(R.id.section_title)).setText(dayTitle(day.date));
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof Session ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 1 ? R.layout.item_session : R.layout.guide_section_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            if (!(rows.get(position) instanceof Session)) {
                ((TextView) view).setText(dayTitle(((Day) rows.get(position)).date));
                return;
            }
            Session session = (Session) rows.get(position);
            ((TextView) view.findViewById(R.id.title)).setText(session.title);
            ((TextView) view.findViewById(R.id.subtitle)).setText(session.startTime.toString("HH:mm")
                    + (session.location == null ? "" : "  " + session.location));
            reminderController.bindBookmarkButton(session, (ImageView) view.findViewById(R.id.bookmark_button),
                    () -> notifyItemChanged(holder.getAdapterPosition()));
            view.setOnClickListener(v -> getBaseActivity().switchContent(
                    new SessionFragmentBuilder(session.id).initialSession(session).build()));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
