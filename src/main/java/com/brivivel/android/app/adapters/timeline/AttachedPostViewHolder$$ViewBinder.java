/*
 * Extends the header binding of TimeLineHeaderViewHolder for an attached post. After the
 * superclass binds the header, it looks up the required message view and reads the small text
 * dimension in pixels for the position and company line. Its unbinder clears message after the
 * header fields.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds the attached post's text and dimension on top of the header bindings from the superclass.
 */
public class AttachedPostViewHolder$$ViewBinder<T extends AttachedPostViewHolder> extends TimeLineHeaderViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // The dimension comes from the resources of the context behind source, so it follows that
    // context's screen density.
    Resources res = finder.getContext(source).getResources();
    target.positionAndCompanyTextSize = res.getDimensionPixelSize(R.dimen.text_small);
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AttachedPostViewHolder> extends TimeLineHeaderViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.message = null;
    }
  }
}
