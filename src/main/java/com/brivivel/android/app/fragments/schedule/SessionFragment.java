package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.ArrayList;
import java.util.List;

/**
 * A session: title, time, location, tracks, and its bookmark/reminder button.
 */
public class SessionFragment extends BaseAppFragment {

    String id;
    Session initialSession;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_item_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Session s = initialSession;
        ((TextView) view.findViewById(R.id.title)).setText(s.title);
        String time = s.startTime == null ? null : s.startTime.toString("EEE d MMM, HH:mm")
                + (s.endTime == null ? "" : " - " + s.endTime.toString("HH:mm"));
        Utils.setValueOrHide(TextUtils.isEmpty(s.location) ? time : time + "\n" + s.location,
                (TextView) view.findViewById(R.id.subtitle));
        List<String> tracks = new ArrayList<>();
        if (s.hasTracks()) {
            for (Session.Track track : s.tracks) {
                tracks.add(track.name);
            }
        }
        Utils.setValueOrHide(TextUtils.join(", ", tracks), (TextView) view.findViewById(R.id.details));
        ImageView bookmark = (ImageView) view.findViewById(R.id.bookmark_button);
        bookmark.setVisibility(View.VISIBLE);
        SessionReminderController controller = getBaseActivity().getAppStageComponent().getSessionReminderController();
        controller.updateSessions();
        bindBookmark(controller, bookmark);
    }

    private void bindBookmark(SessionReminderController controller, ImageView bookmark) {
        controller.bindBookmarkButton(initialSession, bookmark, () -> bindBookmark(controller, bookmark));
    }
}
