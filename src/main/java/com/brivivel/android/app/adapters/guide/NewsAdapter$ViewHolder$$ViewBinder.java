/*
 * Connects a news row holder's five views to the row layout and clears them again. bind looks up
 * each view by id with findRequiredView, so a layout lacking any of them fails with the quoted
 * field name, then casts it to the field's type. The returned unbinder holds the holder until
 * unbind nulls every field, and a second unbind throws.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds a news row's texts, photo and placeholder; every view is required.
 */
public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own
    // unbinder type and get it back from this method.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.timeTextView = finder.<TextView>castView(
        finder.<View>findRequiredView(source, R.id.time_text_view, "field 'timeTextView'"), R.id.time_text_view, "field 'timeTextView'");
    target.titleTextView = finder.<TextView>castView(
        finder.<View>findRequiredView(source, R.id.title_text_view, "field 'titleTextView'"), R.id.title_text_view, "field 'titleTextView'");
    target.descriptionTextView = finder.<TextView>castView(
        finder.<View>findRequiredView(source, R.id.description_text_view, "field 'descriptionTextView'"), R.id.description_text_view, "field 'descriptionTextView'");
    target.photoImageView = finder.<ImageView>castView(
        finder.<View>findRequiredView(source, R.id.photo_image_view, "field 'photoImageView'"), R.id.photo_image_view, "field 'photoImageView'");
    target.placeholderImageView = finder.<ImageView>castView(
        finder.<View>findRequiredView(source, R.id.placeholder_image_view, "field 'placeholderImageView'"), R.id.placeholder_image_view, "field 'placeholderImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the target after the fields are cleared is what makes the null check above reject
      // a second unbind.
      target = null;
    }

    protected void unbindViews(T target) {
      target.timeTextView = null;
      target.titleTextView = null;
      target.descriptionTextView = null;
      target.photoImageView = null;
      target.placeholderImageView = null;
    }
  }
}
