/*
 * Shows the names of a list of Attendee objects, one TextView row each. newInstance writes the
 * list as a JSON string into the fragment's arguments using Jackson. onViewCreated reads it back
 * through likers() and inflates one item_liker row per attendee into the likes_list layout. The
 * arguments Bundle is the only state, so the list is kept when the framework re-creates the
 * fragment.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.List;

/**
 * Who liked a post or photo: one name a line.
 */
public class TimeLineLikesFragment extends BaseAppFragment {

    /**
     * Key of the JSON string in the arguments Bundle; newInstance writes it and likers() reads it.
     */
    static final String ARG_LIKERS = "likers";

    public TimeLineLikesFragment() {
    }

    public static TimeLineLikesFragment newInstance(List<Attendee> likers) {
        Bundle args = new Bundle();
        try {
            args.putString(ARG_LIKERS, JsonUtils.buildObjectMapper().writeValueAsString(likers));
        } catch (JsonProcessingException e) {
            // A list that cannot be written as JSON is reported as a bad argument to the caller.
            throw new IllegalArgumentException(e);
        }
        TimeLineLikesFragment fragment = new TimeLineLikesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline_likes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.likes_list);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // likers() parses the JSON again each time the view is created, and rows follow the list's
        // order.
        for (Attendee attendee : likers()) {
            TextView row = (TextView) inflater.inflate(R.layout.item_liker, list, false);
            // A null name part becomes empty, and trim drops the space left over. For example,
            // "Ana" with a null last name shows "Ana"; both null shows an empty row.
            row.setText(((attendee.firstName == null ? "" : attendee.firstName) + " "
                    + (attendee.lastName == null ? "" : attendee.lastName)).trim());
            list.addView(row);
        }
    }

    private List<Attendee> likers() {
        try {
            // Needs arguments written by newInstance. The TypeReference keeps the element type, so
            // Jackson builds Attendee objects rather than maps.
            return JsonUtils.buildObjectMapper().readValue(getArguments().getString(ARG_LIKERS),
                    new TypeReference<List<Attendee>>() {
                    });
        } catch (IOException e) {
            // A parse failure means the arguments were not written by newInstance, so it is
            // treated as a bad state.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getTitle(android.content.Context context) {
        return context.getString(R.string.likes);
    }
}
