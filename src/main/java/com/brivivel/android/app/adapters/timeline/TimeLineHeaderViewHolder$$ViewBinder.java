/*
 * Looks up the six header views by id in the card's view and stores them in the holder's
 * package-private fields. ButterKnife's findRequiredView fails the bind with the field name when
 * an id is missing. The returned unbinder nulls the same fields. A subclass binder can override
 * createUnbinder and extend InnerUnbinder.clearFields, so the header views and its own views are
 * bound and cleared together.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds the owner header of a timeline card; the holders that add views extend it.
 */
public class TimeLineHeaderViewHolder$$ViewBinder<T extends TimeLineHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // badgeLayout and attendeeDescriptionLayout are plain Views, so they need no cast.
    target.badgeLayout = finder.findRequiredView(source, R.id.badge_layout, "field 'badgeLayout'");
    view = finder.findRequiredView(source, R.id.badge_icon, "field 'badgeIcon'");
    // castView checks the view type and reports the field name on a mismatch.
    target.badgeIcon = finder.castView(view, R.id.badge_icon, "field 'badgeIcon'");
    target.attendeeDescriptionLayout = finder.findRequiredView(source, R.id.attendee_description_layout, "field 'attendeeDescriptionLayout'");
    view = finder.findRequiredView(source, R.id.badge_name, "field 'badgeName'");
    target.badgeName = finder.castView(view, R.id.badge_name, "field 'badgeName'");
    view = finder.findRequiredView(source, R.id.badge_position_and_company, "field 'badgePositionAndCompany'");
    target.badgePositionAndCompany = finder.castView(view, R.id.badge_position_and_company, "field 'badgePositionAndCompany'");
    view = finder.findRequiredView(source, R.id.badge_time, "field 'badgeTime'");
    target.badgeTime = finder.castView(view, R.id.badge_time, "field 'badgeTime'");
    return unbinder;
  }

  /**
   * Hook for a subclass binder to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TimeLineHeaderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Subclasses override this and call super so that the header fields are cleared too.
     */
    protected void clearFields(T target) {
      target.badgeLayout = null;
      target.badgeIcon = null;
      target.attendeeDescriptionLayout = null;
      target.badgeName = null;
      target.badgePositionAndCompany = null;
      target.badgeTime = null;
    }
  }
}
