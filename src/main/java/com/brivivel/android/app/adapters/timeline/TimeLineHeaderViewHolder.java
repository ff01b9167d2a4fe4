/*
 * bindView sets the relative time, then subscribes to an owner stream. That stream first emits the
 * entry's own owner, then whatever SocialProvider.attendeeFetch emits for that owner's id. Each
 * emission is passed to HeaderAttendeeAction on the main thread, fetch errors go to ErrorMapFunc,
 * and errors reaching the subscriber go to HeaderErrorAction. The subscription belongs to the
 * holder, so the adapter's next bind cancels it. Subclasses change the avatar through bindBadge
 * and react after each owner render through adjustDescriptionLayout.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * A card that starts with the owner of a post or photo: avatar, name, position at company and
 * time. The owner is shown as the entry has it, then as the hub has it now.
 */
public class TimeLineHeaderViewHolder extends TimelineViewHolder {

    // Bound by TimeLineHeaderViewHolder$$ViewBinder.

    View badgeLayout;
    RoundedImageView badgeIcon;
    View attendeeDescriptionLayout;
    TextView badgeName;
    TextView badgePositionAndCompany;
    TextView badgeTime;

    /** Avatar size in pixels. */
    int badgeSize;
    final AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper;

    public TimeLineHeaderViewHolder(BaseSocialContentAdapter adapter,
                                    AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper, View itemView) {
        super(adapter, itemView);
        this.avatarHoldersHelper = avatarHoldersHelper;
        // Set once per holder, converted from 40dp using the item view's context.
        badgeSize = Utils.dipToPixels(itemView.getContext(), 40);
    }

    public void bindView(AbstractTimeLineContentEntry entry, Context context) {
        // A missing timestamp clears the text rather than leaving the previous row's time.
        badgeTime.setText(entry.timestamp == null ? null
                : Utils.getRelativeTimeSpanString(entry.timestamp.getTime(), context));
        // With no owner the stream is empty, so name, title and avatar are not touched. startWith
        // fills the header from local data at once, before the fetch answers.
        Observable<Attendee> owner = entry.owner == null ? Observable.<Attendee>empty()
                : getBaseSocialContentAdapter().getSocialProvider().attendeeFetch(entry.owner.id).startWith(entry.owner);
        addSubscription(owner
                .onErrorResumeNext(ErrorMapFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HeaderAttendeeAction.create(this, context), HeaderErrorAction.getInstance()));
    }

    protected void bindBadge(Attendee attendee, Context context) {
        AvatarUtils.loadAvatarForAttendee(context, attendee, badgeIcon, badgeSize);
    }

    /**
     * Empty by default; called at the end of every bindOwner.
     */
    protected void adjustDescriptionLayout() {
    }

    void bindOwner(Context context, Attendee attendee) {
        // Example: first name null and last name "Ruiz" give " Ruiz", trimmed to "Ruiz"; both null
        // give "".
        badgeName.setText(((attendee.firstName == null ? "" : attendee.firstName) + " "
                + (attendee.lastName == null ? "" : attendee.lastName)).trim());
        // Example: "Engineer" and "Acme" are both non-empty, so the position_at_company text is
        // used. Position "" with company "Acme" passes "Acme". Otherwise the company is passed as
        // it is, even when null or empty.
        boolean both = attendee.position != null && !attendee.position.isEmpty()
                && attendee.company != null && !attendee.company.isEmpty();
        Utils.setValueOrHide(both ? Utils.getText(context, R.string.position_at_company, attendee.position, attendee.company)
                : attendee.position != null && !attendee.position.isEmpty() ? attendee.position : attendee.company,
                badgePositionAndCompany);
        bindBadge(attendee, context);
        adjustDescriptionLayout();
    }

    static void logOwnerError(Throwable error) {
        Timber.e(error, "owner not loaded");
    }

    /** The owner stream's error: the owner already shown stays. */
    static Object ignoreOwnerError(Throwable error) {
        Timber.w(error, "owner not updated");
        return Observable.empty();
    }
}
