/*
 * Signup screen that collects an email, a password, a repeated password and, when hub settings
 * demand it, an access code. onViewCreated shows the app icon and name, restores the email, turns
 * the terms and privacy phrases into links, and delivers hub settings updates on the main thread
 * to SignupHubSettingsLoadAction. The signup button or the keyboard's Done key runs
 * updateAccessCodeIfNeedAndSignup, which validates the input and then either submits the access
 * code, passing the result to SignupAccessCodeAction with the email and password, or calls signup
 * directly. signup registers through socialProvider and hands the result to the base class's
 * loginOrRegister, while RPC errors the base class passes to handleJsonRpcException are turned
 * into a login dialog or the verification screen. Every subscription and dialog opened here is
 * tied to view destruction through addOnDestroyViewSubscription.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

public class SignupFragment extends BaseLoginFragment {

    /**
     * Filled from the arguments by SignupFragmentBuilder.injectArguments or by setEmail; it is
     * only copied into the email field when the view is created, so it can be out of date
     * afterwards.
     */
    String email = "";

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText mPasswordEditText;

    /**
     * Not bound by the view binder; it is looked up by hand in onViewCreated and stays null until
     * then, which onSaveInstanceState checks for.
     */
    FloatLabelEditText emailEditText;

    @BindView(R.id.repeat_password_edit_text)
    FloatLabelEditText repeatPasswordEditText;

    @BindView(R.id.sign_up_info_text_view)
    TextView signUpInfoTextView;

    @BindView(R.id.sign_up_button)
    BrivivelButton mSignupButton;

    /**
     * Set by SignupFragment_MembersInjector, as are appMetadataHelper and
     * hubSettingsReactiveDataset.
     */
    HoustonProvider houstonProvider;

    @BindView(R.id.app_icon)
    RoundedImageView appIcon;

    @BindView(R.id.app_name)
    TextView appName;

    @BindView(R.id.access_code)
    FloatLabelEditText accessCode;

    @BindView(R.id.access_code_layout)
    View accessCodeLayout;

    AppMetadataHelper appMetadataHelper;

    @BindView(R.id.need_help)
    View needHelpIV;

    HubSettingsReactiveDataset hubSettingsReactiveDataset;

    /**
     * Link color for the terms and privacy phrases in the signup info text.
     */
    @BindColor(R.color.gunmetal)
    int linkColor;

    //region Builder
    public static SignupFragment create(String nextEventId) {
        // Only nextEventId is put in the arguments, so email keeps its empty default.
        return new SignupFragmentBuilder()
                .nextEventId(nextEventId)
                .build();
    }

    public static SignupFragment create(String nextEventId, String email) {
        return new SignupFragmentBuilder()
                .nextEventId(nextEventId)
                .email(email)
                .build();
    }
    //endregion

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
        return R.layout.fragment_sign_up;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setupTitle(this);

        appIcon.setImageDrawable(appMetadataHelper.getApplicationIconDrawable());
        appName.setText(appMetadataHelper.getApplicationName());

        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
        // The argument email is written first and the saved email after it, so a restored fragment
        // shows what the user had typed.
        emailEditText.setText(email);

        if (savedInstanceState != null) {
            String savedEmail = savedInstanceState.getString("email");
            emailEditText.setText(savedEmail);
        }

        // clickify is called once per phrase on the same text view, so both the terms phrase and
        // the privacy phrase become links; the terms link opens a page bundled in the app's
        // assets.
        Utils.clickify(signUpInfoTextView,
                getString(R.string.toc),
                () -> startActivity(ModalActivity.intent(getBaseActivity(), WebViewFragment.newInstance(getString(R.string.terms_of_services), "file:///android_asset/terms.html", true))),
                true,
                linkColor);

        Utils.clickify(signUpInfoTextView,
                getString(R.string.privacy_policy),
                SignupClickSpanListener.create(this),
                true,
                linkColor);

        mSignupButton.setOnClickListener(v -> updateAccessCodeIfNeedAndSignup());
        SocialButtonsFragment.addTo(this, R.id.social_buttons);

        // Waits for layout so that needHelpIV has a measured width, then sets the access code
        // field's right padding to that width; the listener removes itself, so the padding is
        // applied once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        EditText editText = accessCode.getEditText();
                        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), needHelpIV.getWidth(), editText.getPaddingBottom());
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // A single listener is shared by the repeat password and access code fields, which are the
        // two fields that can end the form.
        TextView.OnEditorActionListener listener = SignupEditorActionListener.create(this);
        repeatPasswordEditText.getEditText().setOnEditorActionListener(listener);
        accessCode.getEditText().setOnEditorActionListener(listener);

        // Starts a refresh and discards its direct result; the getUpdates subscription below
        // receives the settings and is disposed with the view.
        hubSettingsReactiveDataset.update().subscribe(RxUtils.nop());

        addOnDestroyViewSubscription(hubSettingsReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignupHubSettingsLoadAction.create(this)));
    }

    final void openPrivacyPolicy() {
        startActivity(ModalActivity.intent(getBaseActivity(), WebViewFragment.newInstance(getString(R.string.privacy_policy), "file:///android_asset/privacy_policy.html", true)));
    }

    /**
     * Only Done starts signup; any other action returns false so the keyboard's default behaviour,
     * such as Next, still runs.
     */
    final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            updateAccessCodeIfNeedAndSignup();
            handled = true;
        }
        return handled;
    }

    final void onHubSettingsUpdated(HubSettings settings) {
        // the access code is only asked for when the hub requires it and none is saved yet
        boolean needAccessCode = settings.accessCode
                && TextUtils.isEmpty(accessManager.getSavedAccessToken());
        accessCodeLayout.setVisibility(needAccessCode ? View.VISIBLE : View.GONE);
        // Done is set on the repeat password field only when it is the last input; if the access
        // code is needed, Next is set instead.
        repeatPasswordEditText.getEditText().setImeOptions(
                needAccessCode ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment saved before it has a view saves the email it holds.
        outState.putString("email", emailEditText != null ? emailEditText.getText().toString() : email);
    }

    /**
     * All four fields are read even when the access code is hidden. The visibility of
     * accessCodeLayout, set from hub settings, decides whether a code must be submitted before
     * signup.
     */
    void updateAccessCodeIfNeedAndSignup() {
        String email = emailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        String repeatedPassword = repeatPasswordEditText.getText().toString();
        String accessCode = this.accessCode.getText().toString();

        if (validateCredentials(email, password, repeatedPassword)) {
            if (accessCodeLayout.getVisibility() == View.VISIBLE) {
                // validateAccessCode has already flagged and focused the field when it returns
                // false.
                if (validateAccessCode(accessCode)) {
                    //send request for access
                    addOnDestroyViewSubscription(updateAccessCode(accessCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SignupAccessCodeAction.create(this, email, password),
                                    SignupAccessCodeErrorAction.create(this)));
                } else {
                    // An empty code starts another hub settings refresh and discards its direct
                    // result.
                    hubSettingsReactiveDataset.update().subscribe(RxUtils.nop());
                }
            } else {
                signup(email, password);
            }
        }
    }

    /**
     * Switches back to content because updateAccessCode showed progress. A SecurityApiException
     * marks the code as invalid and puts focus back on it, while any other error goes to the
     * generic user error report.
     */
    final void onAccessCodeError(Throwable error) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        if (error instanceof SecurityApiException) {
            this.accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(this.accessCode.getEditText());
        } else {
            Utils.userError(getBaseActivity(), error, getString(R.string.unknown_error), "access code input error");
        }
    }

    void signup(String email, String password) {
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), mSignupButton);
        // An unverified account is turned into an "email_verification" RPC error, which
        // handleJsonRpcException sends to the verification screen.
        Observable<Boolean> request = socialProvider.register(email, password)
                .flatMap(response -> {
                    if (!response.isVerified) {
                        RpcError error = new RpcError<>();
                        error.message = "email_verification";
                        return Observable.error(new JsonRpcException(error));
                    }
                    return Observable.just(response);
                })
                .map(response -> response.action == LoginResponse.Action.register);

        // explainRpcErrors maps raw server messages to readable text; both "wrong_email_pass" and
        // "Email not found" map to the same invalid email or password message.
        loginOrRegister(request
                .compose(RxUtils.explainRpcErrors("wrong_email_pass", getString(R.string.email_or_password_is_invalid),
                        "Email not found", getString(R.string.email_or_password_is_invalid),
                        "Registration is closed", getString(R.string.error_registration_closed)))
        );
    }

    /**
     * Shows progress and hides the keyboard before returning the request; the subscriber must
     * switch back to content, as onAccessCodeError does on failure.
     */
    private Observable<String> updateAccessCode(String accessCode) {
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);
        return houstonProvider.updateAppAccessCode(accessCode);
    }

    @OnClick(R.id.login)
    public void onLoginClicked() {
        showLoginFragment();
    }

    private void showLoginFragment() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
        // Passes the currently typed email and the same nextEventId on to the login screen.
        getBaseActivity().switchInnerFragment(
                LoginFragment.create(nextEventId, emailEditText.getText().toString()),
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected boolean handleJsonRpcException(JsonRpcException rpcException) {
        boolean handled = false;
        String message = rpcException.mRpcError.message;

        //noinspection IfCanBeSwitch
        if ("Email is already used".equals(message)) {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.this_email_is_already_used_error)
                    .positiveText(R.string.log_in)
                    .negativeText(android.R.string.cancel)
                    .onPositive((materialDialog, action) -> showLoginFragment())
                    .onNegative((materialDialog, action) -> materialDialog.dismiss())
                    .build();

            // Dismisses the dialog when the view is destroyed, so it does not stay open after the
            // view is gone.
            addOnDestroyViewSubscription(Subscriptions.create(dialog::dismiss));
            dialog.show();
            handled = true;
        } else if ("email_verification".equals(message)) {
            // Handles the error built in signup for unverified accounts, passing the credentials
            // as they are currently typed.
            showInModal(ProfileVerificationFragment.create(emailEditText.getText().toString(), mPasswordEditText.getText().toString()));
            handled = true;
        }
        return handled;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sign_up);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Checks fields in order and reports only the first problem, focusing that field: empty email,
     * malformed email, empty password, password under 6 characters, then mismatched repeat. For
     * example, "abcde" typed twice fails on length, because 5 < 6.
     */
    private boolean validateCredentials(String email, String password, String repeatedPassword) {
        boolean valid = false;
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (!Utils.isValidEmail(email)) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
        } else if (password.length() < 6) {
            mPasswordEditText.setError(getString(R.string.password_is_too_short));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());

        } else if (!password.equals(repeatedPassword)) {
            repeatPasswordEditText.setError(getString(R.string.password_does_not_match));
            Utils.requestFocusAndKeyboard(repeatPasswordEditText.getEditText());
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean validateAccessCode(String accessCodeValue) {
        boolean valid;
        if (TextUtils.isEmpty(accessCodeValue)) {
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Before the view exists only the field is updated, and onViewCreated copies it into the email
     * field later.
     */
    public void setEmail(String email) {
        this.email = email;
        if (emailEditText != null) {
            emailEditText.setText(email);
        }
    }

    @Override
    protected void clearAccess() {
        // After the base class clears access, the hub settings are fetched again and handed to
        // SignupHubSettingsAction.
        super.clearAccess();
        addOnDestroyViewSubscription(hubSettingsReactiveDataset.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignupHubSettingsAction.create(this)));
    }

    /**
     * Unlike onHubSettingsUpdated, this ignores any saved access token. When no code is required
     * the layout's visibility is left unchanged and only the keyboard action on the repeat
     * password field is reset.
     */
    final void onSecurityApiHubSettings(HubSettings settings) {
        if (settings.accessCode) {
            accessCodeLayout.setVisibility(View.VISIBLE);
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
            repeatPasswordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            repeatPasswordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }
}
