/*
 * The card's layout is inflated into the framed container from createContainer and attached to it,
 * and that container becomes itemView. A tap waits for the first hub settings value and builds a
 * LoginFragment, ignoring the settings themselves. The fragment then reaches LoginFragmentAction
 * on the main thread, and openLogin switches the activity's content to it. The wait is a holder
 * subscription, so a rebind before settings arrive cancels it.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.LoginFragmentBuilder;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The "log in or sign up" card, shown while no one is logged in; a tap opens login.
 */
public class TimelineLoginViewHolder extends TimelineViewHolder implements View.OnClickListener {

    private final HubSettingsReactiveDataset hubSettingsDataset;

    public TimelineLoginViewHolder(BaseSocialContentAdapter adapter, HubSettingsReactiveDataset hubSettingsDataset, ViewGroup parent) {
        // With attachToRoot true, inflate returns the container, which is why the container and
        // not the layout becomes itemView.
        super(adapter, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_timeline_login, createContainer(parent), true));
        this.hubSettingsDataset = hubSettingsDataset;
        itemView.findViewById(R.id.login_button).setOnClickListener(this);
    }

    /** Opens login once the hub's settings are known. */
    @Override
    public void onClick(View view) {
        // first() ends the stream after one value, so one tap opens login at most once even if
        // settings keep updating.
        addSubscription(hubSettingsDataset.getUpdates().first()
                .map(settings -> (BaseAppFragment) new LoginFragmentBuilder().build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginFragmentAction.create(this)));
    }

    void openLogin(BaseAppFragment fragment) {
        // The activity is reached through the container of the adapter that created this holder.
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(fragment);
    }
}
