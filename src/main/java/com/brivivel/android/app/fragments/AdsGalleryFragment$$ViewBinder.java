/*
 * Binds the views and pixel dimensions that AdsGalleryFragment declares with Butter Knife
 * annotations, and returns an unbinder that later clears the view fields. bind looks up each
 * required view in the source by id and casts it to the field's type. It then reads three
 * dimension resources from the source's context. The unbinder holds the target until unbind nulls
 * its view fields, which can happen only once.
 */
package com.brivivel.android.app.fragments;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

public class AdsGalleryFragment$$ViewBinder<T extends AdsGalleryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but holds only the target, so the assignments below do not
    // depend on it. A subclass can override createUnbinder to return its own InnerUnbinder
    // subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mViewPager'"), R.id.pager, "field 'mViewPager'");
    target.mControlsViewGroup = finder.castView(finder.findRequiredView(source, R.id.image_controls_layout, "field 'mControlsViewGroup'"), R.id.image_controls_layout, "field 'mControlsViewGroup'");
    target.mTargetImageView = finder.castView(finder.findRequiredView(source, R.id.ads_header_photo_image_view, "field 'mTargetImageView'"), R.id.ads_header_photo_image_view, "field 'mTargetImageView'");
    target.adsTitle = finder.castView(finder.findRequiredView(source, R.id.ads_header_title, "field 'adsTitle'"), R.id.ads_header_title, "field 'adsTitle'");
    target.adsSubtitle = finder.castView(finder.findRequiredView(source, R.id.ads_header_subtitle, "field 'adsSubtitle'"), R.id.ads_header_subtitle, "field 'adsSubtitle'");
    target.mAdsButton = finder.castView(finder.findRequiredView(source, R.id.ads_button, "field 'mAdsButton'"), R.id.ads_button, "field 'mAdsButton'");
    // These three fields are plain View, so no castView is needed; findRequiredView alone fails,
    // naming the field in its message, when the id is absent.
    target.mTargetView = finder.findRequiredView(source, R.id.target_layout, "field 'mTargetView'");
    target.timeTV = finder.findRequiredView(source, R.id.ads_header_time_text_view, "field 'timeTV'");
    target.attendeeDescriptionLayout = finder.findRequiredView(source, R.id.attendee_description_layout, "field 'attendeeDescriptionLayout'");
    // Dimensions come out as whole pixels for the current display density; they are ints, so
    // unbindFields leaves them as they are.
    Resources res = finder.getContext(source).getResources();
    target.speakerIconSize = res.getDimensionPixelSize(R.dimen.margin_large);
    target.sponsorIconHeight = res.getDimensionPixelSize(R.dimen.margin_extra_medium);
    target.sponsorIconWidth = res.getDimensionPixelSize(R.dimen.sponsor_icon_width);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AdsGalleryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mViewPager = null;
      target.mControlsViewGroup = null;
      target.mTargetImageView = null;
      target.adsTitle = null;
      target.adsSubtitle = null;
      target.mAdsButton = null;
      target.mTargetView = null;
      target.timeTV = null;
      target.attendeeDescriptionLayout = null;
    }
  }
}
