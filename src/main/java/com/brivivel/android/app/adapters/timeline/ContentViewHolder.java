/*
 * Binds the shared parts of a post or photo card from the first entry of its display group and
 * wires the social buttons to SocialProvider calls. Every request goes through addSubscription and
 * handles its result on the main thread. Results either change the entry in place and rebind the
 * buttons, or go back to the screen as an UpdateRequest through the adapter: REMOVE after a
 * delete, REFRESH after a report. Subclasses call bindView first and only then read the entry
 * field it sets.
 */
package com.brivivel.android.app.adapters.timeline;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.TimeLineComposeFragment;
import com.brivivel.android.app.fragments.TimeLineLikesFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * A post or photo card: the owner header, the content (subclasses), and the social buttons: like
 * or unlike, the likes list, replies, and the more-menu (edit and delete for the owner, report for
 * the others).
 */
public abstract class ContentViewHolder extends TimeLineHeaderViewHolder {

    /**
     * Like or unlike toggle, likes total and replies total; all three share one click listener,
     * set in bindButtons.
     */
    TextView likeButton;
    TextView likesCount;
    TextView repliesButton;
    View moreButton;

    /**
     * The first entry of the bound group, replaced on every bind; the menu, the like call and the
     * subclasses read it.
     */
    AbstractTimeLineContentEntry entry;

    public ContentViewHolder(BaseSocialContentAdapter adapter,
                             AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper, View itemView) {
        super(adapter, avatarHoldersHelper, itemView);
        likeButton = (TextView) itemView.findViewById(R.id.like_button);
        likesCount = (TextView) itemView.findViewById(R.id.likes_count);
        repliesButton = (TextView) itemView.findViewById(R.id.replies_button);
        moreButton = (View) itemView.findViewById(R.id.more_button);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        // The item must be a display group with at least one entry. Its first entry is the one the
        // card shows; the others are left to subclasses.
        AbstractTimeLineContentItem contentItem = (AbstractTimeLineContentItem) item;
        entry = ((TimeLineDisplayGroup) item).entry.get(0);
        bindView(entry, context);
        bindButtons(entry, contentItem, context);
        // The hidden flag comes through Utils.nullSafe with false passed as its fallback. A hidden
        // entry gets neither the more button nor a tappable owner badge.
        boolean hidden = (Boolean) Utils.nullSafe(ContentBindCallable.create(this), false);
        moreButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // Clickability is reset first because a recycled view can still carry the badge listener
        // of an earlier card. setOnClickListener below makes the badge clickable again, but only
        // for a visible entry that has an owner.
        badgeLayout.setClickable(false);
        if (!hidden && entry.owner != null) {
            String ownerId = entry.owner.id;
            badgeLayout.setOnClickListener(v -> getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                    .switchContent(new AttendeeProfileFragmentBuilder(ownerId).build()));
        }
        moreButton.setOnClickListener(v -> showMoreMenu(v, context, entry, contentItem));
    }

    Object hiddenStatus() {
        return entry.hidden.status;
    }

    private void showMoreMenu(View anchor, Context context, AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item) {
        PopupMenu menu = new PopupMenu(context, anchor);
        // The owner gets edit and delete, and anyone else gets report. With no one logged in,
        // getMyAttendeeId is null, equals fails, and the menu offers only report.
        boolean mine = entry.owner != null && entry.owner.id.equals(getBaseSocialContentAdapter().getMyAttendeeId());
        if (mine) {
            menu.getMenu().add(R.string.edit).setOnMenuItemClickListener(ContentEditMenuItemListener.create(this, context, entry));
            menu.getMenu().add(R.string.delete).setOnMenuItemClickListener(ContentDeleteMenuItemListener.create(this, context, item));
        } else {
            menu.getMenu().add(R.string.report).setOnMenuItemClickListener(ContentReportMenuItemListener.create(this, context, entry));
        }
        menu.show();
    }

    /** Edit: the composer, filled with the entry's text. */
    boolean editEntry(Context context, AbstractTimeLineContentEntry entry, MenuItem it) {
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                .switchContent(TimeLineComposeFragment.newEditInstance(entry));
        // Returning true marks the menu click as handled.
        return true;
    }

    /** Delete: after a confirmation, hides the item's entries on the hub and drops the item. */
    boolean deleteItem(Context context, AbstractTimeLineContentItem item, MenuItem it) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.delete_post_question)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    SocialProvider social = getBaseSocialContentAdapter().getSocialProvider();
                    // concatMap hides the entries one after another, and toList emits only after
                    // every hide has completed. The item is therefore removed from the list only
                    // once all its entries are hidden; the first failure stops the chain and shows
                    // the error instead.
                    addSubscription(Observable.from(((TimeLineDisplayGroup) item).entry)
                            .concatMap(e -> social.contentHide(e.id))
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ids -> getBaseSocialContentAdapter().requestUpdate(new BaseSocialContentAdapter.UpdateRequest(
                                            BaseSocialContentAdapter.UpdateRequest.Type.REMOVE, item)),
                                    error -> Utils.userError(context, error, context.getString(R.string.unknown_error), "delete")));
                })
                .show();
        return true;
    }

    /** Report: marks the entry inappropriate; the hub then hides it, so a refresh drops the card. */
    boolean reportEntry(Context context, AbstractTimeLineContentEntry entry, MenuItem it) {
        addSubscription(getBaseSocialContentAdapter().getSocialProvider().contentMarkInappropriate(entry.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    Toast.makeText(context, R.string.reported, Toast.LENGTH_SHORT).show();
                    // The card is not dropped locally; the refreshed data decides whether it
                    // stays.
                    getBaseSocialContentAdapter().requestUpdate(new BaseSocialContentAdapter.UpdateRequest(
                            BaseSocialContentAdapter.UpdateRequest.Type.REFRESH, null));
                }, error -> Utils.userError(context, error, context.getString(R.string.unknown_error), "report")));
        return true;
    }

    protected void bindButtons(AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context) {
        likeButton.setText(entry.likes.my ? R.string.unlike : R.string.like);
        // getQuantityString picks the plural form from the count and also formats the count into
        // the text. For example, 1 gives the singular text and 3 gives the plural text with 3.
        likesCount.setText(context.getResources().getQuantityString(R.plurals.likes_count, entry.likes.count, entry.likes.count));
        repliesButton.setText(context.getResources().getQuantityString(R.plurals.replies_count, entry.repliesCount, entry.repliesCount));
        // A single listener serves all three buttons; onButtonClick tells them apart by view id.
        View.OnClickListener listener = ContentButtonsClickListener.create(this, entry, item, context);
        likeButton.setOnClickListener(listener);
        likesCount.setOnClickListener(listener);
        repliesButton.setOnClickListener(listener);
    }

    void onLikeResult(View view, AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context, Boolean liked) {
        // A null liked leaves likes.my unchanged. Either way the button is enabled again, and the
        // texts are redrawn from the entry, whose count was set earlier in the chain.
        view.setEnabled(true);
        if (liked != null) {
            entry.likes.my = liked;
        }
        bindButtons(entry, item, context);
    }

    void onButtonClick(AbstractTimeLineContentEntry entry, AbstractTimeLineContentItem item, Context context, View view) {
        int id = view.getId();
        if (id == R.id.like_button) {
            // The state before the tap decides both the call and the result. For a not-liked entry
            // that gets back "4", like is sent, likes.count becomes 4, the result is true, and the
            // button then reads Unlike.
            boolean liked = entry.likes.my;
            SocialProvider social = getBaseSocialContentAdapter().getSocialProvider();
            // Disabling the button until the answer arrives keeps a second tap from sending a
            // second request; both outcomes enable it again.
            view.setEnabled(false);
            addSubscription((liked ? social.unlike(entry.id) : social.like(entry.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(count -> entry.likes.count = Integer.parseInt(count))
                    .map(count -> !liked)
                    .subscribe(ContentLikesResultAction.create(this, view, entry, item, context), error -> {
                        view.setEnabled(true);
                        Utils.userError(context, error, context.getString(R.string.unknown_error), "like");
                    }));
        } else {
            // The likes total opens the likes list; the replies button, and any other id, opens
            // the details.
            openLikesFragmentOrShowError(id == R.id.likes_count, entry, context);
        }
    }

    /**
     * Fetches the entry's thread, then opens its likes list (openLikes) or its details.
     */
    void openLikesFragmentOrShowError(boolean openLikes, AbstractTimeLineContentEntry entry, Context context) {
        SocialProvider social = getBaseSocialContentAdapter().getSocialProvider();
        // Photo entries and posts are fetched from different thread calls.
        addSubscription((entry instanceof TimeLinePhotoContentEntry ? social.fetchTimelinePhotoThread(entry.id)
                : social.fetchTimelinePostThread(entry.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContentLikesAction.create(this, openLikes), ContentLikesErrorAction.create(context)));
    }

    void openLikesOrDetails(boolean openLikes, TimelineDetails details) {
        if (openLikes) {
            // With no likes, a toast is shown instead of an empty likes list.
            if (details.likes.count == 0) {
                Toast.makeText(getBaseSocialContentAdapter().getContext(), R.string.no_likes_yet, Toast.LENGTH_SHORT).show();
            } else {
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                        .switchContent(TimeLineLikesFragment.newInstance(details.likes.likers));
            }
        } else {
            // The details screen is told whether the thread is a photo by comparing its type with
            // the photo entry's TYPE.
            getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                    .switchContent(PostDetailsFragment.newInstance(details.id, TimeLinePhotoContentEntry.TYPE.equals(details.type), false));
        }
    }

    /**
     * Logs the failure and tells the user the content is not available.
     */
    static void showThreadNotLoaded(Context context, Throwable error) {
        Timber.e(error, "thread not loaded");
        Utils.showAlert(context, context.getString(R.string.alert), context.getString(R.string.content_not_available));
    }
}
