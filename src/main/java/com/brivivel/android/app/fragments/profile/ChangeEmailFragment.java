package com.brivivel.android.app.fragments.profile;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

/**
 * An e-mail and a password field with an action button; the subclass decides what the button
 * does with them.
 */
public abstract class ChangeEmailFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Package-private so the generated injector can set these. They stay null until injection
     * runs.
     */
    SocialProvider rpcApi;
    ProfileReactiveDataset profileDataset;

    /**
     * Package-private so the generated binder can set these. They are null after unbind.
     */
    @BindView(R.id.email_edit_text) FloatLabelEditText mEmailEditText;
    @BindView(R.id.password_edit_text) FloatLabelEditText mPasswordEditText;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_email;
    }

    /**
     * The binder calls this, which reaches the subclass's override.
     */
    @OnClick(R.id.continue_action)
    protected abstract void onActionButtonClick();

    /**
     * The screen is the content of its own activity, so closing it finishes that activity.
     */
    protected void closeFragment() {
        getBaseActivity().finish();
    }
}
