/*
 * Looks up five required views by id (title, location, tracks, time and the more button) and casts
 * each into the session holder's field. It returns an unbinder that nulls all five fields. The
 * view with id moreButton is stored as reminderButton. A missing id or a wrong view type fails the
 * whole bind with a message naming the field.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds a session ad's views inside the sponsored container.
 */
public class AdsViewHolder$SessionViewHolder$$ViewBinder<T extends AdsViewHolder.SessionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.location, "field 'locationTextView'");
    target.locationTextView = finder.castView(view, R.id.location, "field 'locationTextView'");
    view = finder.findRequiredView(source, R.id.session_tracks_view, "field 'trackView'");
    target.trackView = finder.castView(view, R.id.session_tracks_view, "field 'trackView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.moreButton, "field 'reminderButton'");
    target.reminderButton = finder.castView(view, R.id.moreButton, "field 'reminderButton'");
    return () -> {
      target.titleTextView = null;
      target.locationTextView = null;
      target.trackView = null;
      target.timeTextView = null;
      target.reminderButton = null;
    };
  }
}
