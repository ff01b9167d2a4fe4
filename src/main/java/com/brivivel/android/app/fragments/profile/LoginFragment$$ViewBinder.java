/*
 * Connects LoginFragment's annotated fields and click handlers to the views of its inflated
 * layout, after the base binder has done the same for BaseLoginFragment. Each view is looked up as
 * required, cast to the field's type and assigned. The login button and sign-up view are also kept
 * on the unbinder, so that clearListeners can detach their click listeners later. emailEditText is
 * not bound here; LoginFragment looks it up itself.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment$$ViewBinder;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class LoginFragment$$ViewBinder<T extends LoginFragment> extends BaseLoginFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // Runs the base binding first. The cast to InnerUnbinder holds only if super.bind returns the
    // object made by createUnbinder below.
    LoginFragment$$ViewBinder.InnerUnbinder unbinder = (LoginFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted field description is
    // the text used in that failure.
    view = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = (ProgressLayout) finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    view = (View) finder.findRequiredView(source, R.id.password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = (FloatLabelEditText) finder.castView(view, R.id.password_edit_text, "field 'mPasswordEditText'");
    view = (View) finder.findRequiredView(source, R.id.forgot_password_text_view, "field 'forgotPasswordTV'");
    target.forgotPasswordTV = (TextView) finder.castView(view, R.id.forgot_password_text_view, "field 'forgotPasswordTV'");
    view = (View) finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginWithEmail'");
    target.loginButton = (BrivivelButton) finder.castView(view, R.id.login_button, "field 'loginButton'");
    // The view is kept on the unbinder because the fragment field alone gives clearListeners no
    // way to remove the click listener.
    unbinder.loginButtonView = view;
    // Butter Knife's DebouncingOnClickListener drops a second click that arrives right after the
    // first, so a quick double tap starts only one login.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.loginWithEmail();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.access_code, "field 'accessCode'");
    target.accessCode = (FloatLabelEditText) finder.castView(view, R.id.access_code, "field 'accessCode'");
    view = (View) finder.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    target.accessCodeLayout = view;
    view = (View) finder.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");
    target.needHelpIV = view;
    // The sign-up view gets only a click handler and has no field, so the unbinder's signUpView is
    // its only reference.
    view = (View) finder.findRequiredView(source, R.id.sign_up, "method 'showSignupFragment'");
    unbinder.signUpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.showSignupFragment();
      }
    });
    // Reads a dimension resource in pixels. No view is involved, so nothing in clearListeners
    // resets it.
    target.forgotPasswordMargin = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.margin_extra_small);
    return unbinder;
  }

  @Override
  protected LoginFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new LoginFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the two views whose listeners must be detached when the fragment's views are unbound.
   */
  protected static class InnerUnbinder<T extends LoginFragment> extends BaseLoginFragment$$ViewBinder.InnerUnbinder<T> {
    View loginButtonView;
    View signUpView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearListeners(T target) {
      // The base fields are cleared first, then this class's fields are set to null so the
      // fragment stops holding views after unbinding.
      super.clearListeners(target);
      target.mProgressLayout = null;
      target.mPasswordEditText = null;
      target.forgotPasswordTV = null;
      loginButtonView.setOnClickListener(null);
      target.loginButton = null;
      target.accessCode = null;
      target.accessCodeLayout = null;
      target.needHelpIV = null;
      signUpView.setOnClickListener(null);
    }
  }
}
