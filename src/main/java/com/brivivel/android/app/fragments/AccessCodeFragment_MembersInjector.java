/*
 * Fills AccessCodeFragment's dependency fields from Dagger providers. An instance is built through
 * create or the constructor from one BaseAppFragment injector and five providers. injectMembers
 * runs the supertype injector first, then calls get() on each provider and assigns the result to
 * the matching package-private field. Every injectMembers call asks each provider again, so
 * whether a fragment gets a new or a shared object depends on the provider.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccessCodeFragment_MembersInjector implements MembersInjector<AccessCodeFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<HoustonProvider> mHoustonProvider;
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public AccessCodeFragment_MembersInjector(
      MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // These asserts run only when Java assertions are enabled; with them off, a null argument is
    // stored and fails later, with a NullPointerException, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hubSettingsReactiveDatasetProvider != null;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  @Override
  public void injectMembers(AccessCodeFragment instance) {
    // A null instance is rejected with a clear message before any provider or the supertype
    // injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so BaseAppFragment's fields are set before this subclass's
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each get() result is written straight into the fragment; a provider that returns null leaves
    // that field null.
    instance.hubSettingsDataset = hubSettingsReactiveDatasetProvider.get();
    instance.profileDataset = profileReactiveDatasetProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }

  /**
   * Static factory that only forwards its six arguments to the constructor, keeping the same
   * non-null requirements.
   */
  public static MembersInjector<AccessCodeFragment> create(
      MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new AccessCodeFragment_MembersInjector(
        supertypeInjector,
        hubSettingsReactiveDatasetProvider,
        profileReactiveDatasetProvider,
        appMetadataHelperProvider,
        mHoustonProvider,
        mSharedPreferencesProvider);
  }
}
