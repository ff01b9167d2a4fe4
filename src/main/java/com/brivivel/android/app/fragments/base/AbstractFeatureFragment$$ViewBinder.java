/*
 * Binds an AbstractFeatureFragment's views to its fields with ButterKnife and returns an Unbinder
 * that clears them. bind looks up four required views in source, connects a debounced click on the
 * fab to target.onClick(), and reads the feature_fab color from the source's theme. InnerUnbinder
 * keeps the target and the fab view, so unbind can remove the listener and null the view fields;
 * it may run only once.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.github.clans.fab.FloatingActionButton;

/**
 * Binds the feature screen's texts, sticky header and FAB, whose click opens the bookmarks. The
 * subclasses bind through it.
 */
public class AbstractFeatureFragment$$ViewBinder<T extends AbstractFeatureFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    // findRequiredView throws if the id is missing from the layout; the string names the field in
    // that error.
    target.mEmptyTextView = finder.castView(finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyTextView'"), R.id.empty_text, "field 'mEmptyTextView'");
    target.mNoContentTextView = finder.castView(finder.findRequiredView(source, R.id.no_content_text, "field 'mNoContentTextView'"), R.id.no_content_text, "field 'mNoContentTextView'");
    target.mStickyHeaderLayout = finder.castView(finder.findRequiredView(source, R.id.sticky_content, "field 'mStickyHeaderLayout'"), R.id.sticky_content, "field 'mStickyHeaderLayout'");
    // The fab view is kept in the unbinder, so unbind can still clear its listener after mFab has
    // been set to null.
    View view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    unbinder.fab = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    Context context = finder.getContext(source);
    // The color is resolved against the source context's theme. unbind leaves mFabColor as it is,
    // since it holds no view.
    target.mFabColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.feature_fab);
    return unbinder;
  }

  protected static class InnerUnbinder<T extends AbstractFeatureFragment> implements Unbinder {
    private T target;

    View fab;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Setting target to null at the end marks the bindings as cleared, so a second unbind
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mEmptyTextView = null;
      target.mNoContentTextView = null;
      target.mStickyHeaderLayout = null;
      fab.setOnClickListener(null);
      target.mFab = null;
      target = null;
    }
  }
}
