/*
 * Dagger members injector that fills the dependency fields of SignupFragment. injectMembers first
 * runs the base login fragment's injector, then sets the provider field, the metadata helper field
 * and the hub settings dataset field from their providers. create and the constructor only store
 * the given providers, so nothing is resolved until injectMembers runs.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<HoustonProvider> houstonProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;

  public SignupFragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<HoustonProvider> houstonProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {  
    // These assert checks run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert hubSettingsReactiveDatasetProvider != null;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first, so the inherited dependencies are already set before the
    // subclass fields are.
    supertypeInjector.injectMembers(instance);
    // Each get call asks the provider for a value at injection time; whether it is shared depends
    // on the provider's scope.
    instance.houstonProvider = houstonProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.hubSettingsReactiveDataset = hubSettingsReactiveDatasetProvider.get();
  }

  public static MembersInjector<SignupFragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<HoustonProvider> houstonProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {  
    return new SignupFragment_MembersInjector(supertypeInjector, houstonProvider, appMetadataHelperProvider, hubSettingsReactiveDatasetProvider);
  }
}
