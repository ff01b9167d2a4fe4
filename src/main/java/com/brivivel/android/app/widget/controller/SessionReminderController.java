package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import timber.log.Timber;

/**
 * The bookmark button of a session: shows whether the session is in the user's schedule and
 * whether a reminder is set, and its menu adds the session (a ScheduleBriefcase), sets the
 * reminder minutes, or removes the session (the entry saved hidden). After each change the
 * reminder alarms are brought in line.
 */
public class SessionReminderController {

    /** Reminder choices, in minutes before the start. */
    static final int[] REMINDER_MINUTES = {5, 15, 30, 60};

    private final BriefcaseHelper briefcaseHelper;
    private final ReminderHelper reminderHelper;
    private final BookmarkController bookmarkController;
    private final String briefcaseEventId;
    /** Bookmarks of the event by session id. */
    private volatile Map<String, ScheduleBriefcase> bookmarks = Collections.emptyMap();
    private Subscription subscription;

    /**
     * @param briefcaseEventId the event the bookmarks are saved for (the {@code @BriefcaseEventId})
     */
    public SessionReminderController(BriefcaseHelper briefcaseHelper, ReminderHelper reminderHelper,
                                     BookmarkController bookmarkController, String briefcaseEventId) {
        this.briefcaseHelper = briefcaseHelper;
        this.reminderHelper = reminderHelper;
        this.bookmarkController = bookmarkController;
        this.briefcaseEventId = briefcaseEventId;
    }

    /**
     * Starts (again) following the bookmarked sessions in the briefcase.
     */
    public void updateSessions() {
        if (subscription != null) {
            // Drops the previous subscription, so only one stream writes bookmarks.
            subscription.unsubscribe();
        }
        // The map may arrive on another thread. The field is volatile and always replaced whole,
        // never changed in place.
        subscription = bookmarkController.getBookmarks()
                .subscribe(map -> bookmarks = map, error -> Timber.e(error, "bookmarks not read"));
    }

    /**
     * Shows the session's state on the button (selected = in the schedule, activated = with a
     * reminder) and makes it open the menu; onChanged runs after each change made there.
     */
    public void bindBookmarkButton(Session session, ImageView button, Action0 onChanged) {
        // Read at bind time; showMenu reads the map again at click time, so it sees later changes.
        ScheduleBriefcase bookmark = bookmarks.get(session.id);
        Context context = button.getContext();
        button.setImageResource(R.drawable.ic_session_bookmark);
        button.setSelected(bookmark != null);
        // A reminder of 0 means none.
        button.setActivated(bookmark != null && bookmark.attrs.reminder > 0);
        button.setContentDescription(context.getString(bookmark != null
                ? R.string.remove_from_my_schedule : R.string.add_to_my_schedule));
        button.setOnClickListener(v -> showMenu(session, button, onChanged));
    }

    private void showMenu(Session session, ImageView button, Action0 onChanged) {
        Context context = button.getContext();
        ScheduleBriefcase bookmark = bookmarks.get(session.id);
        // -1 when not bookmarked matches no menu choice, so nothing is checked.
        int reminder = bookmark != null ? bookmark.attrs.reminder : -1;

        PopupMenu popup = new PopupMenu(context, button);
        Menu menu = popup.getMenu();
        if (bookmark == null) {
            addItem(menu, context.getString(R.string.add_to_my_schedule), false,
                    () -> save(session.id, 0, false, onChanged));
        }
        for (int minutes : REMINDER_MINUTES) {
            // minutes is both the plural quantity and the format argument.
            addItem(menu, context.getResources().getQuantityString(R.plurals.remind_minutes_before, minutes, minutes),
                    minutes == reminder, () -> save(session.id, minutes, false, onChanged));
        }
        if (bookmark != null) {
            // Checked only for a bookmark without a reminder.
            addItem(menu, context.getString(R.string.no_reminder), reminder == 0,
                    () -> save(session.id, 0, false, onChanged));
            addItem(menu, context.getString(R.string.remove_from_my_schedule), false,
                    () -> save(session.id, 0, true, onChanged));
        }
        popup.show();
    }

    private static void addItem(Menu menu, String title, boolean checked, Runnable action) {
        MenuItem item = menu.add(title);
        if (checked) {
            // Only the current choice is made checkable, so the others show no check box.
            item.setCheckable(true).setChecked(true);
        }
        item.setOnMenuItemClickListener(it -> {
            action.run();
            return true;
        });
    }

    /**
     * Saves the session's bookmark with the reminder (0 for none), or removed when hidden, then
     * updates the alarms.
     */
    void save(String sessionId, int reminderMinutes, boolean hidden, Action0 onChanged) {
        // Removing saves the entry hidden with reminder 0 rather than deleting it.
        ScheduleBriefcase entry = new ScheduleBriefcase(sessionId, briefcaseEventId, reminderMinutes);
        entry.hidden = hidden;
        briefcaseHelper.saveLocal(entry);
        // A copy swapped in whole, so a reader never sees a map in the middle of a change.
        Map<String, ScheduleBriefcase> map = new HashMap<>(bookmarks);
        if (hidden) {
            map.remove(sessionId);
        } else {
            map.put(sessionId, entry);
        }
        // Updated here at once, so a rebind in onChanged shows the change without waiting for the
        // briefcase stream.
        bookmarks = map;
        reminderHelper.updateReminderNotifications();
        onChanged.call();
    }
}
