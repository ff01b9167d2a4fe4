package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCardTuple;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my events" rows of the left menu: the event's name and a check-out button.
 */
public class MenuEventAdapter extends BaseAdapter {

    /** Told which event the user wants to check out of. */
    public interface CheckoutListener {
        void checkout(EventCardTuple tuple);
    }

    private final LayoutInflater inflater;
    private final CheckoutListener listener;
    private List<EventCardTuple> items = new ArrayList<>();

    public MenuEventAdapter(Context context, CheckoutListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setItems(List<EventCardTuple> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EventCardTuple getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_menu_event, parent, false);
        }
        EventCardTuple tuple = getItem(position);
        ((TextView) view.findViewById(R.id.menu_event_name)).setText(tuple.first.name);
        view.findViewById(R.id.menu_event_checkout).setOnClickListener(v -> listener.checkout(tuple));
        return view;
    }
}
