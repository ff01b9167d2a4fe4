/*
 * Shows one sign-in button per social network and hides those the hub settings do not list. A tap
 * asks the social network manager for a login, then sends that network's access token to the hub.
 * The holder built in onViewCreated maps networks to buttons. It is shared by the click wiring,
 * the settings subscription and the progress methods, which disable every button while the hub
 * request runs. loginOrRegister from the base class receives whether the hub's answer asked for
 * registration. The settings subscription ends with the view.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.Utils;

import java.util.EnumMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The social sign-in buttons of the login and sign-up screens, one for each network the hub
 * settings offer. A tap signs in with the network, then logs into the hub with its token.
 */
public class SocialButtonsFragment extends BaseLoginFragment {

    /**
     * Injected after the base class's fields; its updates decide which buttons are visible.
     */
    HubSettingsReactiveDataset hubSettingsDataset;

    /**
     * Rebuilt on each view creation; showProgress and hideProgress act on the current one.
     */
    private ButtonsViewHolder holder;

    /**
     * Adds the buttons to the parent's container unless they are there already: they outlive the
     * parent's view while the parent is on the back stack.
     */
    public static void addTo(Fragment parent, int containerId) {
        FragmentManager children = parent.getChildFragmentManager();
        if (children.findFragmentById(containerId) == null) {
            children.beginTransaction().add(containerId, new SocialButtonsFragment()).commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_social_buttons;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder = new ButtonsViewHolder(view);
        for (Map.Entry<SocialNetwork, View> button : holder.buttons.entrySet()) {
            // Each lambda captures its own map entry, so each button signs in with its own
            // network.
            button.getValue().setOnClickListener(v -> signIn(button.getKey()));
        }
        addOnDestroyViewSubscription(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SocialButtonsSettingsAction.create(this, holder)));
    }

    void showOfferedNetworks(ButtonsViewHolder holder, HubSettings settings) {
        for (Map.Entry<SocialNetwork, View> button : holder.buttons.entrySet()) {
            // A null network list hides every button; otherwise a button shows only when its enum
            // value is in the list.
            boolean offered = settings.socialNetworks != null && settings.socialNetworks.contains(button.getKey());
            button.getValue().setVisibility(offered ? View.VISIBLE : View.GONE);
        }
    }

    private void signIn(SocialNetwork network) {
        socialNetworkManager.requestLogin(network.toString(), new SocialNetworkManager.OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess(String networkId, String accessToken) {
                // Buttons are disabled only after the network login succeeded, for the duration of
                // the hub request.
                showProgress();
                loginOrRegister(socialProvider.login(network, accessToken)
                        .map(response -> response.action == LoginResponse.Action.register));
            }

            @Override
            public void onError(String networkId, String errorMessage) {
                // The network's own message is passed on; no progress was shown on this path, so
                // nothing needs re-enabling.
                Utils.userError(getBaseActivity(), null, getString(R.string.social_login_failed), errorMessage);
            }
        });
    }

    @Override
    protected void showProgress() {
        holder.setEnabled(false);
    }

    @Override
    protected void hideProgress() {
        holder.setEnabled(true);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * The button of each network.
     */
    static class ButtonsViewHolder {
        /**
         * EnumMap iterates in enum order and holds one entry per network.
         */
        final Map<SocialNetwork, View> buttons = new EnumMap<>(SocialNetwork.class);

        ButtonsViewHolder(View root) {
            buttons.put(SocialNetwork.FACEBOOK, root.findViewById(R.id.social_facebook));
            buttons.put(SocialNetwork.TWITTER, root.findViewById(R.id.social_twitter));
            buttons.put(SocialNetwork.LINKEDIN, root.findViewById(R.id.social_linkedin));
            buttons.put(SocialNetwork.GOOGLE_PLUS, root.findViewById(R.id.social_google_plus));
        }

        void setEnabled(boolean enabled) {
            for (View button : buttons.values()) {
                button.setEnabled(enabled);
            }
        }
    }
}
