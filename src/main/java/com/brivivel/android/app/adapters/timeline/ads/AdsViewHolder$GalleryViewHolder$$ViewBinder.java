/*
 * Finds the required adsPager view, casts it into mPager, and returns an unbinder that nulls it.
 * The error text names the field mPager, not the id.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds a gallery ad's pager inside the sponsored container.
 */
public class AdsViewHolder$GalleryViewHolder$$ViewBinder<T extends AdsViewHolder.GalleryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.adsPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.adsPager, "field 'mPager'");
    return () -> target.mPager = null;
  }
}
