package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Completes the profile after login: the badge's first and last name, company and position, saved
 * with profile.save. Then the screen closes; in a multi-event app the events list opens.
 */
public class ProfileSettingsFragment extends BaseAppFragment implements AppStageInjectable {

    private static final String ARG_MULTI_EVENT = "multiEvent";

    SocialProvider socialProvider;
    ProfileReactiveDataset profileDataset;

    private ProgressLayout progressLayout;
    private FloatLabelEditText firstName, lastName, company, position;
    /** The badge as loaded, so that what this screen does not edit (the photo) is saved unchanged. */
    private BadgeAttributes attrs = new BadgeAttributes();

    public static ProfileSettingsFragment newInstanceCompleteProfileSE() {
        return newInstance(false);
    }

    public static ProfileSettingsFragment newInstanceCompleteProfileME() {
        return newInstance(true);
    }

    private static ProfileSettingsFragment newInstance(boolean multiEvent) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_MULTI_EVENT, multiEvent);
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        firstName = (FloatLabelEditText) view.findViewById(R.id.first_name);
        lastName = (FloatLabelEditText) view.findViewById(R.id.last_name);
        company = (FloatLabelEditText) view.findViewById(R.id.company);
        position = (FloatLabelEditText) view.findViewById(R.id.position);
        view.findViewById(R.id.continue_action).setOnClickListener(v -> save());

        progressLayout.switchState(ProgressLayout.State.PROGRESS);
        addOnDestroyViewSubscription(profileDataset.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProfile, this::onError));
    }

    private void showProfile(Profile profile) {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
        if (profile != null && profile.badge != null && profile.badge.attrs != null) {
            attrs = profile.badge.attrs;
            firstName.setText(attrs.firstName);
            lastName.setText(attrs.lastName);
            company.setText(attrs.company);
            position.setText(attrs.position);
        }
    }

    private void save() {
        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            firstName.setError(getString(R.string.first_name_is_empty));
            Utils.requestFocusAndKeyboard(firstName.getEditText());
            return;
        }
        attrs.firstName = firstName.getText().toString().trim();
        attrs.lastName = lastName.getText().toString().trim();
        attrs.company = company.getText().toString().trim();
        attrs.position = position.getText().toString().trim();
        progressLayout.switchState(ProgressLayout.State.PROGRESS);
        addOnDestroyViewSubscription(socialProvider.profileSave(attrs)
                .flatMap(ids -> profileDataset.update())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> onSaved(), this::onError));
    }

    private void onSaved() {
        if (getArguments().getBoolean(ARG_MULTI_EVENT)) {
            getBaseActivity().switchContent(EventsListFragment.newInstance());
        }
        getBaseActivity().finish();
    }

    private void onError(Throwable error) {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
        Utils.userError(getBaseActivity(), error, getString(R.string.could_not_proceed_at_the_moment_error), "profile settings error");
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.complete_profile);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
