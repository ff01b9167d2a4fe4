/*
 * Shows the user's events as a plain list of names and opens MainActivity in the tapped event.
 * onCreateView builds the ListView and its adapter, and onViewCreated subscribes to the dataset's
 * update stream. Each result, delivered on the main thread, replaces both the events list and the
 * adapter rows; a load failure is passed to Utils.userError with a generic message. The events
 * list and the adapter rows are kept in the same order, so a click position indexes the matching
 * tuple.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's events (event.list), by name; tapping one opens the main screen in that event.
 */
public class EventsListFragment extends BaseAppFragment implements AppStageInjectable {

    @AppId String appId;
    EventTuplesReactiveDataset eventTuplesDataset;

    /**
     * Parallel to the adapter rows: entry i is the tuple behind row i, and showEvents keeps the
     * two in step.
     */
    private final List<EventCardTuple> events = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static EventsListFragment newInstance() {
        return new EventsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The position comes from the adapter, so this lookup relies on events and the adapter
        // having the same length and order; before the first load both are empty, so there is
        // nothing to tap.
        listView.setOnItemClickListener((parent, view, position, id) -> openEvent(events.get(position)));
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Results are moved to the main thread because showEvents changes the adapter; the
        // subscription is tied to the view's lifetime.
        addOnDestroyViewSubscription(eventTuplesDataset.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showEvents, error -> Utils.userError(getBaseActivity(), error,
                        getString(R.string.unknown_error), "events not loaded")));
    }

    /**
     * Each emission replaces the whole list rather than appending, so an empty result empties the
     * view.
     */
    private void showEvents(List<EventCardTuple> tuples) {
        events.clear();
        events.addAll(tuples);
        adapter.clear();
        for (EventCardTuple tuple : tuples) {
            adapter.add(tuple.first.name);
        }
    }

    private void openEvent(EventCardTuple tuple) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Passes the app id along with the tapped event's id, which is how MainActivity knows
        // which event to open.
        BaseAppActivity.putArgs(intent, appId, tuple.first.id);
        startActivity(intent);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.my_events);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
