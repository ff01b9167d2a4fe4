/*
 * Screen asking the user to confirm their email, which checks the profile's verified flag and
 * calls loginOrRegister once it is true. Every check goes through checkRoutine, which turns any
 * error into false, so a failed fetch simply counts as unverified. Checks come from two paths:
 * polling while resumed, tied to pause, and a manual check from the continue button, tied to the
 * view's lifetime and shown with the progress state. Email and password arrive as arguments
 * through ProfileVerificationFragmentBuilder.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ProfileVerificationFragment extends BaseLoginFragment {

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @BindView(R.id.message)
    TextView messageTV;

    String email;
    String password;

    public static ProfileVerificationFragment create(String email, String password) {
        return  new ProfileVerificationFragmentBuilder(email, password).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The email fills the message template and is then given a bold StyleSpan inside that
        // text.
        messageTV.setText(getString(R.string.email_verification_message, email));
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    /**
     * Polling starts 5 seconds after resume and repeats every 60 seconds; false results are
     * filtered out, so only a verified result reaches onResumeVerified, and the subscription ends
     * on pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // re-check the verification status periodically while resumed
        addOnPauseSubscription(
            Observable.interval(5, 60, TimeUnit.SECONDS)
                .flatMap(this::resumeCheck)
                .filter(rx.internal.util.UtilityFunctions.identity())
                .subscribe(this::onResumeVerified)
        );
    }

    /**
     * The tick count is ignored; each tick starts a fresh profile fetch.
     */
    final Observable<Boolean> resumeCheck(Long tick) {
        return checkRoutine();
    }

    /**
     * The identity filter means this only runs with true; the value is not used and
     * loginOrRegister always gets just(true).
     */
    final void onResumeVerified(Boolean isVerified) {
        loginOrRegister(Observable.just(true));
    }

    /**
     * Shows progress, and doAfterTerminate restores the content once the check ends; an unverified
     * result emits nothing, so the user simply stays on this screen.
     */
    @OnClick
    protected void onCheckClick() {
        showProgress();
        addOnDestroyViewSubscription(
            checkRoutine()
                .filter(rx.internal.util.UtilityFunctions.identity())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideProgress)
                .subscribe(this::onCheckVerified)
        );
    }

    final void onCheckVerified(Boolean isVerified) {
        loginOrRegister(Observable.just(true));
    }

    /**
     * Errors from myProfile become false, so subscribers of this chain never get onError.
     */
    private Observable<Boolean> checkRoutine() {
        return socialProvider.myProfile()
                .map(ProfileVerificationFragment::isVerified)
                .onErrorReturn(ProfileVerificationFragment::toFalse);
    }

    static Boolean isVerified(Profile p) {
        return p.isVerified;
    }

    static Boolean toFalse(Throwable __) {
        return false;
    }

    /**
     * Shows progress while the provider resends the verification email; the result is ignored and
     * progress is hidden when the request terminates.
     */
    private void resendEmail() {
        showProgress();
        addOnDestroyViewSubscription(
                socialProvider.profileResendVerification()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doAfterTerminate(this::hideProgress)
                        .subscribe(RxUtils.nop())
        );
    }

    @Override
    public boolean onBackPressed() {
        // Logout is subscribed with a no-op and not awaited before returning.
        socialProvider.logout().subscribe(RxUtils.nop());
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.email_verification_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Both progress methods need the view bound, since progressLayout is null outside the view's
     * lifetime.
     */
    @Override
    protected void showProgress() {
        progressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected void clearAccess() {
        // Base clearing runs before the access code screen is started.
        super.clearAccess();
        startActivity(AccessCodeActivity.intent(getBaseActivity()));
    }
}
