/*
 * Runs the email login screen: it checks the entered credentials, shows an access-code field when
 * hub settings require one and no access token is saved, and hands the login request to
 * loginOrRegister in BaseLoginFragment. Hub settings are refreshed when the view is created and
 * again after a security error, and each update sets whether the access code is shown and which
 * keyboard action the password field offers. The Done action and the login button both lead to
 * loginWithEmail, which either logs in directly or first sends the access code. The screen also
 * switches to sign-up, opens password recovery and reads its result, and passes the typed email
 * along when going back.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.List;

public class LoginFragment extends BaseLoginFragment {

    HoustonProvider houstonProvider;
    HubSettingsReactiveDataset hubSettingsDataset;

    /**
     * Filled from the "email" argument by LoginFragmentBuilder.injectArguments; it seeds the email
     * field and is what gets saved while no view exists.
     */
    String email;

    /**
     * Looked up by hand in onViewCreated rather than bound, so it stays null until the view
     * exists; onSaveInstanceState checks for that.
     */
    FloatLabelEditText emailEditText;

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.password_edit_text) FloatLabelEditText mPasswordEditText;
    @BindView(R.id.forgot_password_text_view) TextView forgotPasswordTV;
    @BindView(R.id.login_button) BrivivelButton loginButton;
    @BindView(R.id.access_code) FloatLabelEditText accessCode;
    @BindView(R.id.access_code_layout) View accessCodeLayout;
    @BindView(R.id.need_help) View needHelpIV;
    @BindDimen(R.dimen.margin_extra_small) int forgotPasswordMargin;

    public static LoginFragment create(String nextEventId, String email) {
        return new LoginFragmentBuilder()
                .nextEventId(nextEventId)
                .email(email)
                .build();
    }

    @Override
    protected void showProgress() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setupTitle(this);

        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
        // The argument email is shown first, and a saved state replaces it, even when the saved
        // value is null.
        emailEditText.setText(email);
        if (savedInstanceState != null) {
            String savedEmail = savedInstanceState.getString("email");
            emailEditText.setText(savedEmail);
        }

        Utils.clickify(forgotPasswordTV, getString(R.string.forgot_password),
                LoginPasswordRecoveryListener.create(this), false);
        SocialButtonsFragment.addTo(this, R.id.social_buttons);

        // Widths are only known after layout, so the right padding of the access-code text is set
        // on the first layout pass; this keeps typed text clear of the help view beside it. The
        // listener removes itself so this happens once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        EditText editText = accessCode.getEditText();
                        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                                needHelpIV.getWidth(), editText.getPaddingBottom());
                    }
                }
        );

        // One listener is shared by the password and access-code fields, so Done in either one
        // calls loginWithEmail.
        TextView.OnEditorActionListener actionListener
                = LoginEditorActionListener.create(this);

        mPasswordEditText.getEditText().setOnEditorActionListener(actionListener);
        accessCode.getEditText().setOnEditorActionListener(actionListener);

        //trying to refresh this to check if access code required
        hubSettingsDataset.update().subscribe(RxUtils.nop());
        addOnDestroyViewSubscription(
                hubSettingsDataset.getUpdates()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(LoginHubSettingsAction.create(this))
        );

        mPasswordEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The forgot-password link is visible only while the password field is empty.
                forgotPasswordTV.setVisibility(
                        TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done starts a login. Returning false for any other action, such as Next, leaves the
        // keyboard's default behaviour in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginWithEmail();
            return true;
        }

        return false;
    }

    final void onHubSettingsUpdated(HubSettings hubSettings) {
        // The access code is asked for only when the hub requires it and no access token is saved.
        // For example, accessCode true with a saved token hides the field and gives the password
        // field Done.
        boolean showAccessCode = hubSettings.accessCode
                && TextUtils.isEmpty(accessManager.getSavedAccessToken());
        accessCodeLayout.setVisibility(showAccessCode ? View.VISIBLE : View.GONE);

        // While the access code is visible, the password field offers Next instead of Done, so the
        // login starts from the access-code field.
        int imeOptions = showAccessCode ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        mPasswordEditText.getEditText().setImeOptions(imeOptions);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment saved before it has a view saves the email it holds.
        outState.putString("email", emailEditText != null ? emailEditText.getText().toString() : email);
    }

    @OnClick(R.id.login_button)
    public void loginWithEmail() {
        String email = emailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        String accessCodeEnt = accessCode.getText().toString();

        // When the access-code field is visible, the code is sent first and login runs only after
        // it succeeds; otherwise login runs at once.
        if (validateCredentials(email, password)) {
            if (accessCodeLayout.getVisibility() == View.VISIBLE) {
                if (validateAccessCode(accessCodeEnt)) {
                    addOnDestroyViewSubscription(
                            updateAccessCode(accessCodeEnt)
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(LoginEmailAction.create(this, email, password),
                                            LoginEmailErrorAction.create(this))
                    );
                } else {
                    // When the code is empty, validateAccessCode has already shown an error; the
                    // hub settings are also refreshed, which may hide the field if it is no longer
                    // required.
                    hubSettingsDataset.update().subscribe(RxUtils.nop());
                }
            } else {
                login(email, password);
            }
        }
    }

    /**
     * The accessToken parameter is not read; a valid code simply continues with the same
     * credentials.
     */
    final void onAccessCodeValid(String email, String password, String accessToken) {
        login(email, password);
    }

    final void onAccessCodeError(Throwable error) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        // A SecurityApiException means the code was rejected, so the error is shown on the
        // access-code field. Any other failure is shown as a general error.
        if (error instanceof SecurityApiException) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        } else {
            Utils.userError(getBaseActivity(), error,
                    getString(R.string.unknown_error), "access code input error");
        }
    }

    private void login(String email, String password) {
        showProgress();

        Utils.hideKeyboard(getBaseActivity(), loginButton);
        // explainRpcErrors takes pairs of server message and display text. "wrong_email_pass" and
        // "Email not found" both get the same message, so the screen does not reveal which of the
        // two was wrong.
        loginOrRegister(
                socialProvider.login(email, password).flatMap(LoginFirstResponseFunc.getInstance())
                        .map(LoginSecondResponseFunc.getInstance())
                        .compose(RxUtils.explainRpcErrors(
                                "wrong_email_pass", getString(R.string.email_or_password_is_invalid),
                                "Email not found", getString(R.string.email_or_password_is_invalid),
                                "Registration is closed", getString(R.string.error_registration_closed)
                        ))
        );
    }

    static rx.Observable checkVerified(LoginResponse loginResponse) {
        // An unverified account becomes an error whose message is "email_verification", the value
        // that handleJsonRpcException looks for to open the verification screen.
        if (!loginResponse.isVerified) {
            RpcError error = new RpcError();
            error.message = "email_verification";
            return rx.Observable.error(new JsonRpcException(error));
        } else {
            return rx.Observable.just(loginResponse);
        }
    }

    static Boolean isRegistration(LoginResponse response) {
        return response.action == LoginResponse.Action.register;
    }

    private rx.Observable<String> updateAccessCode(String code) {
        // Progress is shown and the keyboard hidden before the request; only onAccessCodeError
        // resets the progress state here.
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);
        return houstonProvider.updateAppAccessCode(code);
    }

    @OnClick(R.id.sign_up)
    public void showSignupFragment() {
        android.support.v4.app.FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // The fragment at index back-stack count minus one is taken as the screen below this one.
        // With one entry, fragments.get(0) is checked.
        int signupBackIndex = fragmentManager.getBackStackEntryCount() - 1;

        // With an empty back stack, signupBackIndex is -1 and there is no screen to go back to.
        if (signupBackIndex >= 0 && fragments.size() > 1 && fragments.get(signupBackIndex) instanceof SignupFragment) {
            ((SignupFragment) fragments.get(signupBackIndex))
                    .setEmail(emailEditText.getText().toString());
            // Going back to an existing SignupFragment, after handing it the typed email, avoids
            // pushing a second sign-up screen.
            fragmentManager.popBackStack();
        } else {
            getBaseActivity().switchInnerFragment(
                    SignupFragment.create(nextEventId, emailEditText.getText().toString()),
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    @Override
    protected boolean handleJsonRpcException(JsonRpcException e) {
        // Returns true when the error is handled here by opening the verification screen with the
        // typed credentials; false leaves it to the caller.
        if ("email_verification".equals(e.mRpcError.message)) {
            showInModal(
                    ProfileVerificationFragment.create(
                            emailEditText.getText().toString(), mPasswordEditText.getText().toString()
                    )
            );
            return true;
        }
        return false;
    }

    private boolean validateCredentials(String email, String password) {
        boolean isValid = false;
        // Only the first failure is flagged. Unlike AddEmailFragment, there is no minimum password
        // length here.
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (!email.contains("@")) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
        } else {
            isValid = true;
        }

        return isValid;
    }

    private boolean validateAccessCode(String accessCodeEnt) {
        if (TextUtils.isEmpty(accessCodeEnt)) {
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
            return false;
        }
        return true;
    }

    final void passwordRecovery() {
        // Request code 43 is the one onActivityResult matches to read the reset email.
        startActivityForResult(ModalActivity.intent(getBaseActivity(),
                ResetPasswordStep1Fragment.newInstance(
                        emailEditText.getText().toString()), true),
                43);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 43) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the email used for the reset replaces the typed email. Any other
                // request code is passed on to super.
                String email = data.getStringExtra("reset_email");
                emailEditText.setText(email);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.login);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onBackPressed() {
        android.support.v4.app.FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        int backStackCount = fragmentManager.getBackStackEntryCount();

        // When the screen below is a SignupFragment, it is given the typed email before the pop.
        if (backStackCount > 0 && fragments.size() > 1 && fragments.get(backStackCount - 1) instanceof SignupFragment) {
            ((SignupFragment) fragments.get(backStackCount - 1))
                    .setEmail(emailEditText.getText().toString());
        }

        // Any back-stack entry is popped and the press is consumed; only an empty back stack falls
        // through to the base handling.
        if (backStackCount != 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void clearAccess() {
        super.clearAccess();
        // After the base class clears access, hub settings are fetched again, and the result goes
        // through LoginSecurityErrorAction.
        addOnDestroyViewSubscription(hubSettingsDataset.update()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LoginSecurityErrorAction.create(this)));
    }

    final void onSecurityApiHubSettings(HubSettings result) {
        // Unlike onHubSettingsUpdated, this ignores any saved token: if the hub requires a code,
        // the field is shown with a prompt and given focus.
        if (result.accessCode) {
            accessCodeLayout.setVisibility(View.VISIBLE);
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
            mPasswordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            mPasswordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }
}
