package com.brivivel.android.app.activities;

import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the main activity's fields from the app stage.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;
  private final Provider<AccessManager> accessManagerProvider;

  public MainActivity_MembersInjector(Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider,
      Provider<AccessManager> accessManagerProvider) {
    assert hubSettingsReactiveDatasetProvider != null;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hubSettingsDataset = hubSettingsReactiveDatasetProvider.get();
    instance.accessManager = accessManagerProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider,
      Provider<AccessManager> accessManagerProvider) {
    return new MainActivity_MembersInjector(hubSettingsReactiveDatasetProvider, accessManagerProvider);
  }
}
