package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A card of the timeline. Binds its views with ButterKnife on creation; the subscriptions a bind
 * adds are dropped on the next bind and when the card is recycled.
 */
public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {

    private final BaseSocialContentAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public TimelineViewHolder(BaseSocialContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binds subclass fields while this constructor runs, which is before subclass field
        // initializers run. A bound field that has an initializer would be reset to that
        // initializer.
        ButterKnife.bind(this, itemView);
    }

    public BaseSocialContentAdapter getBaseSocialContentAdapter() {
        return adapter;
    }

    /**
     * Shows the item; called by the adapter after {@link #clearSubscriptions()}.
     */
    protected void bindView(TimeLineItem item, Context context) {
    }

    /**
     * The card's frame, not attached to parent; the card's layout is inflated into it.
     */
    protected static ViewGroup createContainer(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = parent.getResources().getDimensionPixelSize(R.dimen.margin_small);
        // There is no bottom margin, so cards are spaced by the next card's top margin.
        lp.setMargins(margin, margin, margin, 0);
        container.setLayoutParams(lp);
        container.setBackgroundResource(R.drawable.border);
        return container;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    void clearSubscriptions() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later at once, so a
        // fresh one must replace it.
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }
}
