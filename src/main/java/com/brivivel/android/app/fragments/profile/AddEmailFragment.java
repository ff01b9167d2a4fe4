/*
 * Adds an email and password sign-in to the current profile, reusing the email and password
 * fields, progress layout and close behaviour inherited from ChangeEmailFragment. A button press
 * checks the input and then runs one request chain: profileConnect, then a follow-up step built
 * from this fragment, then a switch to the main thread. That chain ends in onProfileConnected or
 * onProfileConnectError, which are the only places where the progress state is left again.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;

public class AddEmailFragment extends ChangeEmailFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmailEditText.setHint(getString(R.string.email));
        mPasswordEditText.setHint(getString(R.string.password));
    }

    @Override
    protected void onActionButtonClick() {
        // The checks run in a fixed order and only the first failure is shown, with focus and
        // keyboard moved to that field. For example, "a@b" with password "12345" passes the first
        // three checks and stops at the length rule.
        String email = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (!email.contains("@")) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
        } else if (password.length() < 6) {
            mPasswordEditText.setError(getString(R.string.password_is_too_short));
            Utils.requestFocusAndKeyboard(mPasswordEditText.getEditText());
        } else {
            // Progress is shown before the request starts; onProfileConnected closes the screen
            // and onProfileConnectError switches back to content.
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            // The subscription is registered with addOnDestroyViewSubscription and observed on the
            // main thread, because both callbacks touch views.
            addOnDestroyViewSubscription(
                    rpcApi.profileConnect(email, password)
                            .flatMap(AddEmailUpdateProfileFunc.create(this))
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(AddEmailConnectedAction.create(this), AddEmailErrorAction.create(this))
            );
        }
    }

    /**
     * The email argument is not used; the result is whatever profileDataset.update() emits.
     */
    final rx.Observable updateProfile(String email) {
        return profileDataset.update();
    }

    /**
     * The connected profile is not read; success simply closes the fragment.
     */
    final void onProfileConnected(Profile profile) {
        closeFragment();
    }

    final void onProfileConnectError(Throwable error) {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        // A SecurityApiException sends the user to AccessCodeActivity, with false as its flag,
        // instead of showing an error message.
        if ((error instanceof SecurityApiException)) {
            startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
        } else {
            Utils.userError(getActivity(), error,
                    getString(R.string.could_not_proceed_at_the_moment_error), "add email error");
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_email);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
