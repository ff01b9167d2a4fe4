/*
 * Binds ProfileVerificationFragment's progress layout, message text and continue button to views
 * found in the given source, on top of the bindings the login-fragment binder already makes. A
 * click on the continue view goes through a debouncing listener to onCheckClick. The returned
 * unbinder keeps that button so clearing can detach its listener and null the fragment's bound
 * fields after the base clearing runs.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment$$ViewBinder;
import com.brivivel.android.app.widget.ProgressLayout;

public class ProfileVerificationFragment$$ViewBinder<T extends ProfileVerificationFragment> extends BaseLoginFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The base bind runs first so inherited fields are bound; the cast holds only because
    // createUnbinder below is overridden to return this InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageTV'");
    target.messageTV = finder.castView(view, R.id.message, "field 'messageTV'");
    view = finder.findRequiredView(source, R.id.continue_action, "method 'onCheckClick'");
    // The fragment has no field for this view, so the unbinder holds it; clearListeners needs it
    // to remove the click listener.
    unbinder.continueButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProfileVerificationFragment> extends BaseLoginFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Set during bind; clearListeners dereferences it, so clearing assumes bind has run.
     */
    View continueButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearListeners(T target) {
      super.clearListeners(target);
      target.progressLayout = null;
      target.messageTV = null;
      continueButton.setOnClickListener(null);
    }
  }
}
