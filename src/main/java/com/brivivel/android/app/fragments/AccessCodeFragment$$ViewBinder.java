/*
 * Binds AccessCodeFragment's views and click handlers from a source view and returns an unbinder
 * that reverses them. bind looks up each required view by id, casts it where needed and assigns it
 * to the target's fields. It attaches debouncing click listeners that call the fragment's
 * onNeedHelpClick and onSubmitClick, and records those clickable views in the unbinder so their
 * listeners can be detached later. unbind works once: it clears target, so a second call throws.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class AccessCodeFragment$$ViewBinder<T extends AccessCodeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mProgressLayout = finder.<ProgressLayout>castView(
        finder.<View>findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'"), R.id.progress_layout, "field 'mProgressLayout'");
    target.mAccessCode = finder.<FloatLabelEditText>castView(
        finder.<View>findRequiredView(source, R.id.access_code, "field 'mAccessCode'"), R.id.access_code, "field 'mAccessCode'");
    View view;
    // The help view is both a field and a click target, so it is kept on the fragment and also in
    // the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.need_help, "field 'needHelpIV' and method 'onNeedHelpClick'");
    target.needHelpIV = view;
    unbinder.needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNeedHelpClick();
      }
    });
    // The submit button has no fragment field; the unbinder's reference is the only one, and it is
    // needed to clear the listener in unbindViews.
    view = finder.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
    unbinder.submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSubmitClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder whose unbindViews clears
   * more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccessCodeFragment> implements Unbinder {
    private T target;

    View needHelpView;

    View submitButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings as already cleared, which makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mProgressLayout = null;
      target.mAccessCode = null;
      needHelpView.setOnClickListener(null);
      target.needHelpIV = null;
      submitButton.setOnClickListener(null);

    }
  }
}
