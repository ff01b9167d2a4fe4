/*
 * Screen where the user enters an access code and submits it. onViewCreated focuses the field
 * after a 500 ms delay, pads the input once after the first layout pass, and routes the keyboard's
 * Done action to onSubmitClick. Submitting checks the text is non-empty, shows progress, and
 * chains houstonProvider.updateAppAccessCode, then a hub settings update, then one profile update,
 * into a Pair of settings and profile that is delivered on the main thread. Success may start
 * signup and then finishes the host activity; failure shows an inline or generic error.
 * Subscriptions are handed to addOnDestroyViewSubscription.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.SignupFragmentBuilder;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AccessCodeFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Package-private so AccessCodeFragment_MembersInjector, in the same package, can assign these
     * dependencies directly.
     */
    HubSettingsReactiveDataset hubSettingsDataset;
    ProfileReactiveDataset profileDataset;
    AppMetadataHelper appMetadataHelper;
    HoustonProvider houstonProvider;
    @ForApplication
    SharedPreferences sharedPreferences;

    /**
     * Assigned by the view binder, which writes these package-private fields directly.
     */
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.access_code)
    FloatLabelEditText mAccessCode;
    @BindView(R.id.need_help)
    View needHelpIV;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_access_code;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus and keyboard are requested 500 ms after the view is created, on the main thread;
        // the emitted tick value is ignored by focusAccessCodeDelayed.
        addOnDestroyViewSubscription(Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::focusAccessCodeDelayed));

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keep the typed text clear of the help icon drawn over the field's right edge.
                EditText editText = mAccessCode.getEditText();
                // needHelpIV's width is only known after layout; a 48 px wide icon, for example,
                // gives 48 px of right padding, while the other three paddings are kept.
                editText.setPadding(
                        editText.getPaddingLeft(),
                        editText.getPaddingTop(),
                        needHelpIV.getWidth(),
                        editText.getPaddingBottom()
                );
                // Removing the listener after the first pass means the padding is applied once
                // rather than on every later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mAccessCode.getEditText().setOnEditorActionListener(this::onEditorAction);
    }

    private void focusAccessCodeDelayed(Long tick) {
        Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
    }

    /**
     * Returns true only for IME_ACTION_DONE, so any other editor action is left to the default
     * handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean dealt = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitClick();
            dealt = true;
        }
        return dealt;
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClick() {
        showHelpDialog();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        String accessCode = mAccessCode.getText().toString();
        // TextUtils.isEmpty rejects only an empty string, so input such as "  " (spaces only) is
        // still submitted.
        if (TextUtils.isEmpty(accessCode)) {
            mAccessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
        } else {
            // Progress is shown and the keyboard hidden before the request; both
            // onAccessCodeAccepted and onAccessCodeRejected switch back to CONTENT.
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            Utils.hideKeyboard(getBaseActivity(), mProgressLayout);
            // Each switchMap starts the next stage when the previous one emits and drops any
            // earlier inner chain. An error at any stage reaches onAccessCodeRejected.
            Subscription sub =
                    houstonProvider.updateAppAccessCode(accessCode)
                            .switchMap(this::refreshHubSettings)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onAccessCodeAccepted, this::onAccessCodeRejected);

            addOnDestroyViewSubscription(sub);
        }
    }

    /**
     * Each hub settings emission starts a fresh profile update, switching away from the previous
     * one.
     */
    private Observable<Pair> refreshHubSettings(String accessToken) {
        return hubSettingsDataset
                .update()
                .switchMap(this::updateProfile);
    }

    static Pair pairSettingsWithProfile(HubSettings hubSettings, Profile profile) {
        return Pair.create(hubSettings, profile);
    }

    /**
     * first() takes only the first profile emission, so the inner observable completes after one
     * Pair; if the update completes without emitting, first() signals an error instead.
     */
    Observable updateProfile(HubSettings hubSettings) {
        return profileDataset
                .update()
                .first()
                .map(profile -> pairSettingsWithProfile(hubSettings, profile));
    }

    /**
     * The casts rely on pairSettingsWithProfile's order: settings first, profile second.
     */
    private void onAccessCodeAccepted(Pair settingsWithProfile) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        HubSettings settings = (HubSettings) settingsWithProfile.first;
        Profile profile = (Profile) settingsWithProfile.second;
        // Signup opens only when the app is social, settings force login and no profile exists;
        // the host activity is finished in every case, including after starting signup.
        if (appMetadataHelper.isSocial() && settings.forceLogin && profile == null) {
            startActivity(SingleActivity.intent(getBaseActivity(), new SignupFragmentBuilder().build()));
        }
        getBaseActivity().finish();
    }

    private void onAccessCodeRejected(Throwable t) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        // A SecurityApiException is shown inline as an invalid event id with the field refocused;
        // any other error goes to Utils.userError with a generic message.
        if (t instanceof SecurityApiException) {
            mAccessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
        } else {
            Utils.userError(getBaseActivity(), t, getString(R.string.unknown_error), "access code input error");
        }
    }

    private void showHelpDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive(this::onContactSupportClick)
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens a support email through IntentUtils with the current context; neither dialog argument
     * is read.
     */
    private void onContactSupportClick(MaterialDialog dialog, DialogAction which) {
        IntentUtils.sendEmailToSupport(getContext());
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
