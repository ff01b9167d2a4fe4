/*
 * Builds one flat row list from hub settings pushed by HubSettingsReactiveDataset, the recent
 * attendees and the timeline items. It rebuilds the list in full whenever any of these, or the
 * logged-in attendee id, changes. Each row's EntryType ordinal serves as its view type, and
 * onCreateViewHolder maps the ordinal back to a holder class. The settings subscription starts in
 * the constructor and is delivered on the main thread; release() is what stops it. Binding first
 * clears the holder's subscriptions, then gives the attendees row the attendee list and every
 * other row its item.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.ViewGroup;

import com.brivivel.android.app.adapters.timeline.ads.AdsViewHolder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AvatarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The timeline's cards: the login card while no one is logged in, the recent attendees, then the
 * items (posts, photos, the quick polls, ads) as given, newest first. One view type per card kind.
 */
public class TimeLineAdapter extends BaseSocialContentAdapter {

    /** A row the adapter adds itself (login, recent attendees). */
    private static final class OwnRow implements TimeLineItem {
        private final EntryType type;

        OwnRow(EntryType type) {
            this.type = type;
        }

        @Override
        public EntryType getEntryType() {
            return type;
        }

        @Override
        public Date getTimeStamp() {
            // These rows have no time of their own.
            return null;
        }
    }

    /**
     * Shared constants carrying only their type, so the same two objects are reused across every
     * rebuild.
     */
    private static final OwnRow LOGIN_ROW = new OwnRow(TimeLineItem.EntryType.LOGIN);
    private static final OwnRow RECENT_ROW = new OwnRow(TimeLineItem.EntryType.RECENT_ATTENDEES);

    private final HubSettingsReactiveDataset hubSettingsDataset;
    /**
     * One helper shared by all post, photo and ad holders this adapter creates.
     */
    private final AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
    private final Subscription settingsSubscription;
    /**
     * Both lists start empty, not null, so updateRows works before data arrives. The setters keep
     * the list given, and a null one would make updateRows throw.
     */
    private List<TimeLineItem> items = Collections.emptyList();
    private List<Attendee> recentAttendees = Collections.emptyList();
    private final List<TimeLineItem> rows = new ArrayList<>();
    /**
     * Null until the first settings update; until then no login row is added.
     */
    private HubSettings settings;

    public TimeLineAdapter(Context context, SocialAdapterContainer container, SocialProvider socialProvider,
                           HubSettingsReactiveDataset hubSettingsDataset) {
        super(context, container, socialProvider);
        this.hubSettingsDataset = hubSettingsDataset;
        // The subscription is held so release() can end it.
        settingsSubscription = hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeLineSettingsAction.create(this));
    }

    /**
     * Reached from the settings subscription on the main thread.
     */
    void onHubSettings(HubSettings settings) {
        this.settings = settings;
        updateRows();
    }

    /** Stops following the hub settings. */
    public void release() {
        settingsSubscription.unsubscribe();
    }

    /** @param items newest first */
    public void setItems(List<TimeLineItem> items) {
        // The list is kept, not copied, and is appended to rows on each rebuild.
        this.items = items;
        updateRows();
    }

    public void setRecentAttendees(List<Attendee> recentAttendees) {
        this.recentAttendees = recentAttendees;
        updateRows();
    }

    /**
     * Login state decides whether the login row exists, so rows are rebuilt after the base class
     * stores the id.
     */
    @Override
    public void setMyAttendeeId(String myAttendeeId) {
        super.setMyAttendeeId(myAttendeeId);
        updateRows();
    }

    private void updateRows() {
        rows.clear();
        // Example: settings known, no attendee id, 3 recent attendees and 5 items give rows login,
        // recent, then the 5 items, which is 7 rows. Position 2 is items[0].
        if (settings != null && getMyAttendeeId() == null) {
            rows.add(LOGIN_ROW);
        }
        if (!recentAttendees.isEmpty()) {
            rows.add(RECENT_ROW);
        }
        rows.addAll(items);
        notifyDataSetChanged();
    }

    public TimeLineItem getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a POST row returns POST.ordinal(), which onCreateViewHolder turns back into
        // POST.
        return rows.get(position).getEntryType().ordinal();
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType.
        TimeLineItem.EntryType type = TimeLineItem.EntryType.values()[viewType];
        switch (type) {
            case POST:
                return new PostViewHolder(this, avatarHelper, parent);
            case PHOTO:
                return new PhotoViewHolder(this, avatarHelper, parent);
            case QUICK_POLL:
                return new PollQuestionTimeLineViewHolder(this, parent);
            case RECENT_ATTENDEES:
                return new RecentAttendeesViewHolder(this, parent);
            case LOGIN:
                return new TimelineLoginViewHolder(this, hubSettingsDataset, parent);
            // Every entry type not listed above, including all ad kinds, gets an AdsViewHolder,
            // which is passed the type.
            default:
                return new AdsViewHolder(this, avatarHelper, parent, type);
        }
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        // Cancels streams from the previous bind, so a late result cannot write into a holder now
        // showing another row.
        holder.clearSubscriptions();
        // The recent attendees row reads the adapter's attendee list; its row object holds only
        // the type.
        if (holder instanceof RecentAttendeesViewHolder) {
            ((RecentAttendeesViewHolder) holder).bind(recentAttendees, getContext());
        } else {
            holder.bindView(getItem(position), getContext());
        }
    }
}
