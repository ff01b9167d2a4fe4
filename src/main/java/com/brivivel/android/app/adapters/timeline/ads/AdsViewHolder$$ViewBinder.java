/*
 * Binds AdsViewHolder's annotated fields to the views of its item layout and to resources, and
 * returns an Unbinder that later clears the view fields. bind looks up each required view by id
 * and casts it to the field's type where one is needed. It then reads one drawable and three pixel
 * sizes from the source's context. The returned unbinder works once; a second unbind call throws.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

public class AdsViewHolder$$ViewBinder<T extends AdsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target until unbind clears it. createUnbinder is the hook a subclass
    // can override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.ads_header_photo_image_view, "field 'mTargetImageView'");
    target.mTargetImageView = finder.castView(view, R.id.ads_header_photo_image_view, "field 'mTargetImageView'");
    view = finder.findRequiredView(source, R.id.ads_header_title, "field 'adsTitle'");
    target.adsTitle = finder.castView(view, R.id.ads_header_title, "field 'adsTitle'");
    view = finder.findRequiredView(source, R.id.ads_header_subtitle, "field 'adsSubtitle'");
    target.adsSubtitle = finder.castView(view, R.id.ads_header_subtitle, "field 'adsSubtitle'");
    // Fields typed as plain View take the found view directly, so there is no cast step.
    target.mSponsorLayout = finder.findRequiredView(source, R.id.sponsor_layout, "field 'mSponsorLayout'");
    view = finder.findRequiredView(source, R.id.caption_text_view, "field 'mCaptionTextView'");
    target.mCaptionTextView = finder.castView(view, R.id.caption_text_view, "field 'mCaptionTextView'");
    target.mMoreButton = finder.findRequiredView(source, R.id.moreButton, "field 'mMoreButton'");
    view = finder.findRequiredView(source, R.id.ads_header_time_text_view, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.ads_header_time_text_view, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.sponsor_content_container, "field 'mSponsoredContainer'");
    target.mSponsoredContainer = finder.castView(view, R.id.sponsor_content_container, "field 'mSponsoredContainer'");
    target.attendeeDescriptionLayout = finder.findRequiredView(source, R.id.attendee_description_layout, "field 'attendeeDescriptionLayout'");

    // Resources are resolved from the same source's context, so they follow its theme.
    // getDimensionPixelSize rounds the dimension to whole pixels.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mErrorDrawable = Utils.getDrawable(res, context.getTheme(), R.drawable.timeline_photo_error);
    target.speakerIconSize = res.getDimensionPixelSize(R.dimen.margin_large);
    target.sponsorIconHeight = res.getDimensionPixelSize(R.dimen.margin_extra_medium);
    target.sponsorIconWidth = res.getDimensionPixelSize(R.dimen.sponsor_icon_width);

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target so that unbind can null its view fields.
   */
  protected static class InnerUnbinder<T extends AdsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindHolder(target);
      target = null;
    }

    /**
     * Only the view fields are cleared; the drawable and the three dimension ints stay on the
     * holder.
     */
    protected void unbindHolder(T holder) {
      holder.mTargetImageView = null;

      holder.adsTitle = null;
      holder.adsSubtitle = null;
      holder.mSponsorLayout = null;
      holder.mCaptionTextView = null;
      holder.mMoreButton = null;
      holder.mTimeTextView = null;
      holder.mButton = null;
      holder.mSponsoredContainer = null;
      holder.attendeeDescriptionLayout = null;
    }
  }
}
