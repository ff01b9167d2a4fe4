/*
 * First step of password recovery: it reads an email, checks it locally, asks socialProvider to
 * send a reset email, then switches to step two and finishes the activity with the email as its
 * result. A SecurityApiException sends the user to the access code screen; other errors are shown
 * with a generic email hint. When the view is created the field is filled from initialEmail only
 * on a fresh start, Done on the keyboard submits, and focus with the keyboard is requested after
 * 500 ms.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ResetPasswordStep1Fragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Extra key under which finishWithEmail puts the email on the result Intent.
     */
    public static final String RESET_EMAIL = "reset_email";

    @BindView(R.id.email_edit_text)
    FloatLabelEditText mEmailEditText;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Filled from the optional emailAddr argument and may stay null.
     */
    String initialEmail;

    /**
     * Nothing in this class assigns it, so it must be set before a reset request is made.
     */
    SocialProvider socialProvider;

    public ResetPasswordStep1Fragment() {
        // Required empty public constructor
    }

    public static ResetPasswordStep1Fragment newInstance(String emailAddr) {
        return new ResetPasswordStep1FragmentBuilder()
                .emailAddr(emailAddr)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_step_1_password;
    }

    @OnClick
    protected void onRequestResetCodeClick() {
        // Only the presence of "@" is checked: "user.example" is rejected as invalid, while "a@"
        // is sent; both failing branches refocus the field.
        final String email = mEmailEditText.getText().toString();
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (!email.contains("@")) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            // Results are moved to the main thread before views are touched, and the request is
            // dropped if the view is destroyed.
            addOnDestroyViewSubscription(
                    socialProvider.profileResetPasswordEmail(email)
                            .compose(RxUtils.explainRpcErrors("Document not found", getString(R.string.reset_password_email_not_found)))
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(result -> onResetCodeSent(email, result), this::onResetCodeError)
            );
        }
    }

    /**
     * The step-two screen is switched in at once, while the result is set and the activity
     * finished 500 ms later on the main looper.
     */
    final void onResetCodeSent(String email, String ignored) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        getBaseActivity().switchContent(ResetPasswordStep2Fragment.newInstance(email));
        Handler handler = new Handler(getBaseActivity().getMainLooper());
        Runnable finish = () -> finishWithEmail(email);
        handler.postDelayed(finish, 500);
        // A fragment destroyed before then finishes nothing.
        addOnDestroySubscription(Subscriptions.create(() -> handler.removeCallbacks(finish)));
    }

    /**
     * Relies on the fragment still being attached, since getActivity is used without a null check.
     */
    final void finishWithEmail(String email) {
        Intent result = new Intent();
        result.putExtra(RESET_EMAIL, email);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    final void onResetCodeError(Throwable e) {
        // Progress is cleared before either error branch runs.
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        if (e instanceof SecurityApiException) {
            startActivity(AccessCodeActivity.intent(getBaseActivity()));
        } else {
            Utils.userError(getBaseActivity(), e, getString(R.string.error_please_check_your_email),
                    "reset pass step 1 error");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setupTitle(this);
        // Only on a fresh start, so text restored after recreation is not overwritten by the
        // argument.
        if (savedInstanceState == null) {
            mEmailEditText.setText(initialEmail);
        }
        // Puts the cursor after whatever text the field now holds.
        mEmailEditText.getEditText().setSelection(mEmailEditText.getEditText().length());
        mEmailEditText.getEditText().setOnEditorActionListener(this::onEditorAction);
        // The delayed focus request is tied to the view, so it is dropped if the view goes first.
        addOnDestroyViewSubscription(
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onFocusDelay)
        );
    }

    /**
     * Done submits exactly as the button does and consumes the event; other actions return false
     * and keep their default handling.
     */
    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onRequestResetCodeClick();
            return true;
        }
        return false;
    }

    final void onFocusDelay(Long ignored) {
        Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.password_recovery_title);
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
