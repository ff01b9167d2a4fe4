package com.brivivel.android.app.adapters.bookmarks;

import com.brivivel.android.app.providers.HoustonProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the adapter's config provider; the adapter asks for it in its constructor.
 */
public final class FeatureBriefcaseAdapter_MembersInjector implements MembersInjector<FeatureBriefcaseAdapter> {
  private final Provider<HoustonProvider> houstonProvider;

  public FeatureBriefcaseAdapter_MembersInjector(Provider<HoustonProvider> houstonProvider) {
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
  }

  @Override
  public void injectMembers(FeatureBriefcaseAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonProvider = houstonProvider.get();
  }

  public static MembersInjector<FeatureBriefcaseAdapter> create(Provider<HoustonProvider> houstonProvider) {
    return new FeatureBriefcaseAdapter_MembersInjector(houstonProvider);
  }
}
