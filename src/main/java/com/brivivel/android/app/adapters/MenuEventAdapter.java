package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.events.EventCardTuple;

import java.util.ArrayList;

/**
 * The "my events" rows of the left menu: the event's name and a check-out button.
 */
public class MenuEventAdapter extends ImmutableListCustomViewAdapter<EventCardTuple, Object> {

    /** Told which event the user wants to check out of. */
    public interface CheckoutListener {
        void checkout(EventCardTuple tuple);
    }

    private final CheckoutListener listener;

    public MenuEventAdapter(Context context, CheckoutListener listener) {
        // The rows bind no views, so the holder is a plain Object.
        super(context, R.layout.item_menu_event, new ArrayList<>(), Object.class);
        this.listener = listener;
    }

    @Override
    protected void bindItemView(Object holder, EventCardTuple tuple, int position, View view, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.menu_event_name)).setText(tuple.first.name);
        view.findViewById(R.id.menu_event_checkout).setOnClickListener(v -> listener.checkout(tuple));
    }
}
