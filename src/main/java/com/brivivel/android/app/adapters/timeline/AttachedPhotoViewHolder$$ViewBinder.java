/*
 * Binds the views and dimensions that AttachedPhotoViewHolder adds on top of its header holder,
 * and clears them again on unbind. bind first lets the parent binder fill the inherited fields and
 * create the unbinder. It then looks up each required view by id and casts it to the field type.
 * Finally it reads two pixel sizes from resources. createUnbinder returns the subclass unbinder,
 * so clearFields nulls these fields as well as the inherited ones.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

public class AttachedPhotoViewHolder$$ViewBinder<T extends AttachedPhotoViewHolder> extends TimeLineHeaderViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The parent bind goes first: it binds the header fields and builds the unbinder through the
    // createUnbinder override, which is why the cast to this InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source,
      R.id.text, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view,
      R.id.text, "field 'mMessageTextView'");
    view = finder.findRequiredView(source,
      R.id.photo, "field 'mImageView'");
    target.mImageView = finder.castView(view,
      R.id.photo, "field 'mImageView'");
    // mRetryHolder is a plain View, so no cast step is needed.
    target.mRetryHolder = finder.findRequiredView(source,
      R.id.retry_holder, "field 'mRetryHolder'");
    view = finder.findRequiredView(source,
      R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view,
      R.id.progress_wheel, "field 'mProgressWheel'");
    // Dimensions are converted to whole pixels here, matching the @BindDimen int fields on the
    // holder.
    Resources res = finder.getContext(source).getResources();
    target.positionAndCompanyTextSize = res.getDimensionPixelSize(R.dimen.text_small);
    target.textMargin = res.getDimensionPixelSize(R.dimen.margin_small);
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AttachedPhotoViewHolder> extends TimeLineHeaderViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first, then this holder's four view fields; the two int
      // dimensions keep their values.
      super.clearFields(target);
      target.mMessageTextView = null;
      target.mImageView = null;
      target.mRetryHolder = null;
      target.mProgressWheel = null;
    }
  }
}
