/*
 * Ties RxJava subscriptions to three lifecycle scopes and also handles member injection and layout
 * binding. It injects AppStageInjectable fragments on attach, hooks a social network manager from
 * the host activity into the fragment callbacks, and inflates and binds an optional subclass
 * layout. The destroy container is created in onCreate, the view container in onViewCreated and
 * the pause container in onResume. Each is unsubscribed in the matching teardown callback, so each
 * add method may only be called after its container exists.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

abstract public class BaseAppFragment extends BaseFragment
        implements com.androidsocialnetworks.lib.SocialNetworkManager.OnInitializationCompleteListener {

    private Unbinder mUnbinder;
    protected com.androidsocialnetworks.lib.SocialNetworkManager socialNetworkManager;

    /**
     * Created in onCreate and unsubscribed in onDestroy.
     */
    private CompositeSubscription removeOnDestroy;

    /**
     * Should be set in {@link Fragment#onViewCreated(View, Bundle)}
     */
    private CompositeSubscription removeOnDestroyView;

    /**
     * Should be set in {@link Fragment#onResume()}
     */
    private CompositeSubscription removeOnPause;

    public static final String PARAM_IS_LAUNCHED_FROM_GUIDE = "BaseAppFragment.PARAM_IS_LAUNCHED_FROM_GUIDE";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs in onAttach, before onCreate, so injected fields are already usable in
        // onCreate and in every later callback.
        if (this instanceof AppStageInjectable) {
            //noinspection unchecked
            ((AppStageInjectable) this).injectMembers(getBaseActivity().getAppStageComponent());
        }
    }

    /**
     * The subscription is released in {@link BaseAppFragment#onDestroy()}.
     */
    protected void addOnDestroySubscription(final Subscription subscription) {
        // Once a CompositeSubscription is unsubscribed, RxJava unsubscribes anything added to it
        // at once, so adding after teardown cancels the work immediately.
        removeOnDestroy.add(subscription);
    }

    public void addOnDestroyViewSubscription(final Subscription subscription) {
        removeOnDestroyView.add(subscription);
    }

    protected void addOnPauseSubscription(final Subscription subscription) {
        removeOnPause.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeOnDestroy = new CompositeSubscription();
        socialNetworkManager = getBaseActivity().getSocialNetworkManager();
        socialNetworkManager.setOnInitializationCompleteListener((com.androidsocialnetworks.lib.SocialNetworkManager.OnInitializationCompleteListener) this);
        socialNetworkManager.onCreate(savedInstanceState);
        // A nested fragment registers its parent with the manager, so results route through the
        // outer fragment.
        socialNetworkManager.setFragment(getParentFragment() != null ? getParentFragment() : this);
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
        // do nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        final int layoutResId = getLayoutResId();
        // -1 means the subclass gave no layout, and the inherited view creation is used without
        // binding.
        if (layoutResId != -1) {
            view = inflater.inflate(layoutResId, container, false);
            mUnbinder = ButterKnife.bind(this, view);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh container per view is needed because an unsubscribed CompositeSubscription
        // cannot be reused.
        removeOnDestroyView = new CompositeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any container left over before replacing it.
        if (removeOnPause != null && !removeOnPause.isUnsubscribed()) {
            removeOnPause.unsubscribe();
        }
        removeOnPause = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hide keyboard
        if (shouldHideKeyboardOnPause()) {
            View currentFocus = getBaseActivity().getCurrentFocus();
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        // Until the next onResume, pause-scoped subscriptions added now are cancelled at once.
        removeOnPause.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        socialNetworkManager.onDestroy();
        if (removeOnDestroy != null) {
            removeOnDestroy.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (removeOnDestroyView != null) {
            removeOnDestroyView.unsubscribe();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager saves its state before the fragment's own state is written.
        socialNetworkManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        socialNetworkManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public BaseAppActivity getBaseActivity() {
        return (BaseAppActivity) super.getBaseActivity();
    }

    protected boolean isLaunchedFromGuide() {
        // The arguments bundle returns false when the key is absent.
        return Utils.nullSafe(() -> getArguments().getBoolean(PARAM_IS_LAUNCHED_FROM_GUIDE, false), false);
    }

    /**
     * Subclasses return false to keep the soft keyboard open when paused.
     */
    protected boolean shouldHideKeyboardOnPause() {
        return true;
    }
}
