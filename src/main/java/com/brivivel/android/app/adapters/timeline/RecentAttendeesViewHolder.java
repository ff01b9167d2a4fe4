/*
 * Splits the attendee list into a first page of at most PAGE avatars and the rest, which is shown
 * as a grid of four small avatars. Each page avatar is built at bind time and opens its attendee's
 * profile. The grid is hidden when nobody is left over. Tapping the grid rebuilds the page from
 * the whole list kept by bind and hides the grid.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The attendees who joined last: a page of avatars (a tap opens that attendee's profile), then a
 * small grid of the next ones; a tap on the grid shows them all in the page.
 */
public class RecentAttendeesViewHolder extends TimelineViewHolder {

    /** Avatars on the first page. */
    static final int PAGE = 5;

    private final LinearLayout page;
    private final View lastPage;
    /**
     * The four grid slots; if more than four attendees are left over, only the first four are
     * shown.
     */
    private final List<ImageView> lastPageAvatars;
    /**
     * The full list from the last bind, used when the grid is tapped.
     */
    private List<Attendee> attendees;

    public RecentAttendeesViewHolder(BaseSocialContentAdapter adapter, ViewGroup parent) {
        super(adapter, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_timeline_recent_attendees, createContainer(parent), true));
        page = (LinearLayout) itemView.findViewById(R.id.recent_attendees_page);
        lastPage = itemView.findViewById(R.id.recent_attendees_more);
        lastPageAvatars = Arrays.asList((ImageView) itemView.findViewById(R.id.more_avatar_1),
                (ImageView) itemView.findViewById(R.id.more_avatar_2),
                (ImageView) itemView.findViewById(R.id.more_avatar_3),
                (ImageView) itemView.findViewById(R.id.more_avatar_4));
    }

    public void bind(List<Attendee> attendees, Context context) {
        this.attendees = attendees;
        // Math.min keeps both sublists in range. With 8 attendees, the page gets indexes 0 to 4
        // and the grid gets 5 to 7; with 3, the page gets all of them and the grid list is empty.
        bindPage(attendees.subList(0, Math.min(PAGE, attendees.size())), context);
        bindLastPage(attendees.subList(Math.min(PAGE, attendees.size()), attendees.size()));
    }

    private void bindPage(List<Attendee> pageAttendees, Context context) {
        // The avatars are rebuilt on every call, so the old ones are removed first.
        page.removeAllViews();
        // Avatars are 40dp with a 4dp right margin, converted to pixels for this screen.
        int size = Utils.dipToPixels(context, 40);
        for (Attendee attendee : pageAttendees) {
            ImageView avatar = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = Utils.dipToPixels(context, 4);
            avatar.setLayoutParams(lp);
            AvatarUtils.loadAvatarForAttendee(context, attendee, avatar, size);
            avatar.setOnClickListener(AttendeeClickListener.create(this, attendee));
            page.addView(avatar);
        }
    }

    void openProfile(Attendee attendee, View view) {
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                .switchContent(new AttendeeProfileFragmentBuilder(attendee.id).build());
    }

    private void bindLastPage(List<Attendee> rest) {
        lastPage.setVisibility(rest.isEmpty() ? View.GONE : View.VISIBLE);
        ButterKnife.apply(lastPageAvatars, RecentAttendeesBinder.create(rest));
        lastPage.setOnClickListener(RecentAttendeesPageClickListener.create(this));
    }

    /**
     * Shows the attendee at index in view, or hides the view when the list has no such index. With
     * 3 left over, slots 0 to 2 show and slot 3 is hidden.
     */
    static void bindLastPageAvatar(List attendees, ImageView view, int index) {
        if (index < attendees.size()) {
            view.setVisibility(View.VISIBLE);
            AvatarUtils.loadAvatarForAttendee(view.getContext(), (Attendee) attendees.get(index), view,
                    Utils.dipToPixels(view.getContext(), 20));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The page then holds every attendee, not just the first PAGE.
     */
    void showAllInPage(View view) {
        bindPage(attendees, view.getContext());
        lastPage.setVisibility(View.GONE);
    }
}
