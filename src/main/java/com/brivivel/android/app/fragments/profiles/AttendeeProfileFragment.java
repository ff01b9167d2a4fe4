package com.brivivel.android.app.fragments.profiles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * An attendee's profile (attendee.fetch): photo, name, position and company.
 */
public class AttendeeProfileFragment extends BaseAppFragment implements AppStageInjectable {

    SocialProvider socialProvider;
    String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_item_details;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addOnDestroyViewSubscription(socialProvider.attendeeFetch(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(a -> bind(view, a),
                        e -> Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error), "attendee profile")));
    }

    private void bind(View view, Attendee a) {
        ((TextView) view.findViewById(R.id.title)).setText(a.firstName + (a.lastName == null ? "" : " " + a.lastName));
        Utils.setValueOrHide(a.position, (TextView) view.findViewById(R.id.subtitle));
        Utils.setValueOrHide(a.company, (TextView) view.findViewById(R.id.details));
        ImageView image = (ImageView) view.findViewById(R.id.image);
        AvatarUtils.loadAvatarForAttendee(getContext(), a, image, Utils.dipToPixels(getContext(), 96));
    }
}
