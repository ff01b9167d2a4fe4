/*
 * Shows a short promo screen and a demo-request form. When the view is created it subscribes to
 * profile updates, maps each profile to its badge, fills name and company from it, and then asks
 * the dataset to refresh. A tap shows progress, disables the button and sends the four field
 * values. doOnEach fires for every value, error or completion, and hideDemoProgress accepts any
 * Notification to undo that state. The result text then shows success or failure.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;

import rx.Notification;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * "Powered by Brivivel": a short promo and a "Request a demo" form, pre-filled from my badge and
 * sent with demo.request.
 */
@SuppressWarnings("unchecked")
public class PoweredByBrivivelFragment extends BaseAppFragment implements AppStageInjectable {

    SocialProvider socialProvider;
    ProfileReactiveDataset profileDataset;

    /**
     * The form fields are null until onViewCreated assigns them.
     */
    private EditText name;
    private EditText email;
    private EditText company;
    private EditText phone;
    private View requestButton;
    private View progress;
    private TextView result;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_powered_by;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.powered_by_brivivel);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name = (EditText) view.findViewById(R.id.demo_name);
        email = (EditText) view.findViewById(R.id.demo_email);
        company = (EditText) view.findViewById(R.id.demo_company);
        phone = (EditText) view.findViewById(R.id.demo_phone);
        progress = view.findViewById(R.id.demo_progress);
        result = (TextView) view.findViewById(R.id.demo_result);
        requestButton = view.findViewById(R.id.demo_request);
        requestButton.setOnClickListener(v -> onRequestADemoClick());
        // Each profile emission fills the fields again, so a later update overwrites the name and
        // company the user has typed.
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .map(PoweredByProfileMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PoweredByBadgeAction.create(this)));
        // Only starts a refresh; the profile arrives through the getUpdates subscription above.
        addOnDestroyViewSubscription(profileDataset.update().subscribe(RxUtils.nop()));
    }

    static Badge badgeOf(Profile profile) {
        // A null profile gives a null badge, which fillFromBadge skips.
        return profile == null ? null : profile.badge;
    }

    void fillFromBadge(Badge badge) {
        if (badge != null && badge.attrs != null) {
            BadgeAttributes attrs = badge.attrs;
            // firstName "A" with lastName null gives "A", and with lastName "B" gives "A B". Email
            // and phone are never filled in.
            name.setText(attrs.lastName == null ? attrs.firstName : attrs.firstName + " " + attrs.lastName);
            company.setText(attrs.company);
        }
    }

    void onRequestADemoClick() {
        progress.setVisibility(View.VISIBLE);
        // The button stays disabled until hideDemoProgress runs, which blocks repeat sends.
        requestButton.setEnabled(false);
        // Clears the previous result before a new attempt.
        result.setText(null);
        // The four values are sent as typed, empty strings included.
        addOnDestroyViewSubscription(socialProvider.requestDemo(name.getText().toString(), email.getText().toString(),
                company.getText().toString(), phone.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(PoweredByDemoRequestAction.create(this))
                .subscribe(PoweredByDemoResultAction.create(this), error -> {
                    // A failed request is logged and shows the same failure text as a false
                    // result.
                    Timber.e((Throwable) error, "demo request failed");
                    result.setText(R.string.demo_request_failed);
                }));
    }

    void hideDemoProgress(Notification notification) {
        progress.setVisibility(View.GONE);
        requestButton.setEnabled(true);
    }

    void showDemoResult(Boolean ok) {
        // Boolean.TRUE.equals treats both null and false as failure.
        result.setText(Boolean.TRUE.equals(ok) ? R.string.demo_requested : R.string.demo_request_failed);
    }
}
