/*
 * Finds the required banner image by id, casts it into the holder's field, and returns an unbinder
 * lambda that nulls the field. A missing id fails the whole bind.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds a banner ad's image inside the sponsored container.
 */
public class AdsViewHolder$BannerViewHolder$$ViewBinder<T extends AdsViewHolder.BannerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.mBannerImageView, "field 'mBannerImageView'");
    target.mBannerImageView = finder.castView(view, R.id.mBannerImageView, "field 'mBannerImageView'");
    return () -> target.mBannerImageView = null;
  }
}
