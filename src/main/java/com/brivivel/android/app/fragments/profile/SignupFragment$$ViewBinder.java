/*
 * Binds the signup layout's views into a SignupFragment's fields and later releases them. bind
 * first lets the base login binder do its own binding, then casts the unbinder it returns to this
 * InnerUnbinder; that cast holds only if the base binder built it with the overridden
 * createUnbinder. Each required view is then looked up and cast to its field's type, the login
 * view gets a debounced click handler, and the link color is resolved from the theme. The returned
 * unbinder keeps the login view so that clearListeners can detach the handler after nulling every
 * field bound here.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SignupFragment$$ViewBinder<T extends com.brivivel.android.app.fragments.profile.SignupFragment> extends com.brivivel.android.app.fragments.base.BaseLoginFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The base class binds its own fields first, so the fields set below are added on top of the
    // base fields.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    view = (View) finder.findRequiredView(source, R.id.password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password_edit_text, "field 'mPasswordEditText'");
    view = (View) finder.findRequiredView(source, R.id.repeat_password_edit_text, "field 'repeatPasswordEditText'");
    target.repeatPasswordEditText = finder.castView(view, R.id.repeat_password_edit_text, "field 'repeatPasswordEditText'");
    view = (View) finder.findRequiredView(source, R.id.sign_up_info_text_view, "field 'signUpInfoTextView'");
    target.signUpInfoTextView = finder.castView(view, R.id.sign_up_info_text_view, "field 'signUpInfoTextView'");
    view = (View) finder.findRequiredView(source, R.id.sign_up_button, "field 'mSignupButton'");
    target.mSignupButton = finder.castView(view, R.id.sign_up_button, "field 'mSignupButton'");
    view = (View) finder.findRequiredView(source, R.id.app_icon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.app_icon, "field 'appIcon'");
    view = (View) finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
    view = (View) finder.findRequiredView(source, R.id.access_code, "field 'accessCode'");
    target.accessCode = finder.castView(view, R.id.access_code, "field 'accessCode'");
    view = (View) finder.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    // accessCodeLayout and needHelpIV are declared as plain View, so these two are assigned
    // without castView.
    target.accessCodeLayout = view;
    view = (View) finder.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");
    target.needHelpIV = view;
    // The login view is not stored in any fragment field, only in the unbinder, which needs it to
    // remove the listener later.
    view = (View) finder.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    unbinder.loginButton = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // onLoginClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    // Resolving through the context's theme fills linkColor, the field declared with
    // @BindColor(R.color.gunmetal).
    Context context = finder.getContext(source);
    target.linkColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.gunmetal);


    return unbinder;
  }

  /**
   * Supplies the subclass unbinder so that the cast in bind succeeds and the login view has
   * somewhere to be kept.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.brivivel.android.app.fragments.profile.SignupFragment> extends com.brivivel.android.app.fragments.base.BaseLoginFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Set in bind; clearListeners dereferences it, so bind must run before unbinding.
     */
    View loginButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base state is cleared first; then every field bound in bind is nulled and the login
     * view's click listener is removed, dropping the anonymous listener that references the
     * fragment.
     */
    @Override protected void clearListeners(T target) {
      super.clearListeners(target);
      target.mProgressLayout = null;
      target.mPasswordEditText = null;
      target.repeatPasswordEditText = null;
      target.signUpInfoTextView = null;
      target.mSignupButton = null;
      target.appIcon = null;
      target.appName = null;
      target.accessCode = null;
      target.accessCodeLayout = null;
      target.needHelpIV = null;
      loginButton.setOnClickListener(null);
    }
  }
}
