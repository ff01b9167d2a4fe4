/*
 * Binds the views of a ChangeEmailFragment to its fields and routes its continue button to
 * onActionButtonClick. bind finds each view by id in source and casts it into the matching field,
 * then sets a debounced click listener on the button. The returned InnerUnbinder keeps the button,
 * so unbind can clear its listener along with the fields.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds the two fields, the progress layout and the action button of ChangeEmailFragment.
 */
public class ChangeEmailFragment$$ViewBinder<T extends ChangeEmailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so every bound view
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password_edit_text, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.continue_action, "method 'onActionButtonClick'");
    unbinder.actionButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // reach onActionButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeEmailFragment> implements Unbinder {
    View actionButton;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second unbind throws instead of touching the cleared
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mEmailEditText = null;
      target.mPasswordEditText = null;
      target.mProgressLayout = null;
      actionButton.setOnClickListener(null);
      target = null;
    }
  }
}
