/*
 * Confirmation screen showing that reset instructions went to the given email, with the email in
 * bold inside the message. Its continue action finishes the whole host activity instead of
 * returning to the previous step.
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
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.Utils;

public class ResetPasswordStep2Fragment extends BaseAppFragment {

    @BindView(R.id.message)
    TextView messageTV;

    String email;

    public static ResetPasswordStep2Fragment newInstance(String email) {
        return new ResetPasswordStep2FragmentBuilder(email)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The email is the required builder argument, so it is set by the time the view is
        // created.
        messageTV.setText(getString(R.string.we_send_instructions_to_email, email));
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @OnClick
    public void onContinueClick() {
        // Finishes the base activity itself, closing every screen it hosts.
        getBaseActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.reset_password);
    }
}
