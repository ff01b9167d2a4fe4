package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

/**
 * Binds a feature row's icon, name and count, and the count's background drawable.
 */
public class FeatureBriefcaseAdapter$FeatureViewHolder$$ViewBinder<T extends FeatureBriefcaseAdapter.FeatureViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.feature_icon, "field 'featureIcon'");
    target.featureIcon = finder.castView(view, R.id.feature_icon, "field 'featureIcon'");
    view = finder.findRequiredView(source, R.id.feature_name, "field 'featureName'");
    target.featureName = finder.castView(view, R.id.feature_name, "field 'featureName'");
    view = finder.findRequiredView(source, R.id.briefcases_count, "field 'briefcasesCount'");
    target.briefcasesCount = finder.castView(view, R.id.briefcases_count, "field 'briefcasesCount'");
    Context context = finder.getContext(source);
    target.countBackground = Utils.getDrawable(context.getResources(), context.getTheme(), R.drawable.briefcases_count_bg);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeatureBriefcaseAdapter.FeatureViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /** The drawable field keeps its value. */
    protected void unbindFields(T target) {
      target.featureIcon = null;
      target.featureName = null;
      target.briefcasesCount = null;
    }
  }
}
