/*
 * Binds ResetPasswordStep2Fragment's message text and continue button, sending debounced clicks to
 * onContinueClick. The returned unbinder keeps the button so unbinding can remove its listener and
 * null messageTV, and it can be used only once.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

public class ResetPasswordStep2Fragment$$ViewBinder<T extends ResetPasswordStep2Fragment> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass binder can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'messageTV'");
    target.messageTV = finder.castView(view, R.id.message, "field 'messageTV'");
    view = finder.findRequiredView(source, R.id.continue_action, "method 'onContinueClick'");
    // The button is held by the unbinder because the fragment has no field for it.
    unbinder.continueButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordStep2Fragment> implements Unbinder {
    View continueButton;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target is cleared after unbindFields so the unbinder stops holding
      // the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Overridable so subclass binders can clear their own fields as well, after calling this.
     */
    protected void unbindFields(T target) {
      target.messageTV = null;
      continueButton.setOnClickListener(null);
    }
  }
}
