package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * An adapter of social content cards (posts, photos, polls, ads). Its cards reach the screen that
 * shows them through {@link #getSocialAdapterContainer()} and ask it for new data through
 * {@link #getUpdateRequests()}.
 */
public abstract class BaseSocialContentAdapter extends RecyclerView.Adapter<TimelineViewHolder> {

    /**
     * The screen showing the adapter.
     */
    public interface SocialAdapterContainer {
        BaseAppActivity getBaseActivity();

        /** Stops pull-to-refresh while a card handles a drag (a gallery), and starts it again. */
        void disableSwipeToRefresh(boolean disable);
    }

    /**
     * What a card asks the screen to do with the data.
     */
    public static class UpdateRequest {
        public enum Type {
            /** Fetch the newest items again. */
            REFRESH,
            /** Fetch the page after the last one. */
            LOAD_MORE,
            /** Drop the item from the list. */
            REMOVE
        }

        public final Type type;
        /** The item to drop, for REMOVE. */
        public final TimeLineItem item;

        /**
         * item is null for REFRESH and LOAD_MORE.
         */
        public UpdateRequest(Type type, TimeLineItem item) {
            this.type = type;
            this.item = item;
        }
    }

    private final Context context;
    private final SocialAdapterContainer container;
    private final SocialProvider socialProvider;
    /**
     * Lives as long as the adapter; nothing here ever removes entries.
     */
    private final Map<String, Object> customStore = new HashMap<>();
    /**
     * A PublishSubject passes a request only to subscribers present when it is sent; requests made
     * before the screen subscribes are lost.
     */
    private final PublishSubject<UpdateRequest> updateRequests = PublishSubject.create();
    private String myAttendeeId;

    protected BaseSocialContentAdapter(Context context, SocialAdapterContainer container, SocialProvider socialProvider) {
        this.context = context;
        this.container = container;
        this.socialProvider = socialProvider;
    }

    /** The activity the cards are shown in. */
    public Context getContext() {
        return context;
    }

    public SocialAdapterContainer getSocialAdapterContainer() {
        return container;
    }

    public SocialProvider getSocialProvider() {
        return socialProvider;
    }

    /** State of the cards that outlives their views (e.g. the page of an ad gallery, by ad id). */
    public Map<String, Object> getCustomStore() {
        return customStore;
    }

    public String getMyAttendeeId() {
        return myAttendeeId;
    }

    /** @param myAttendeeId null when no one is logged in */
    public void setMyAttendeeId(String myAttendeeId) {
        this.myAttendeeId = myAttendeeId;
        // Every card is rebound because the more-menu (edit and delete, or report) depends on this
        // id.
        notifyDataSetChanged();
    }

    public Observable<UpdateRequest> getUpdateRequests() {
        // Exposed read-only so subscribers cannot push requests themselves.
        return updateRequests.asObservable();
    }

    public void requestUpdate(UpdateRequest request) {
        updateRequests.onNext(request);
    }

    @Override
    public void onViewRecycled(TimelineViewHolder holder) {
        // A recycled holder drops its pending work, so a late image load or like result cannot
        // write into a view now showing another item.
        holder.clearSubscriptions();
    }
}
