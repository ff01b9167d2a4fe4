/*
 * Fills LoginFragment's injected fields through Dagger. The base injector runs first, then
 * houstonProvider and hubSettingsDataset are each set from their providers. The providers are held
 * for the injector's lifetime, and get() is called again on each injectMembers call.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

public final class LoginFragment_MembersInjector implements dagger.MembersInjector<LoginFragment> {
  private final dagger.MembersInjector<BaseLoginFragment> supertypeInjector;
  private final javax.inject.Provider<HoustonProvider> houstonProvider;
  private final javax.inject.Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;

  public LoginFragment_MembersInjector(dagger.MembersInjector<BaseLoginFragment> supertypeInjector,
      javax.inject.Provider<HoustonProvider> houstonProvider,
      javax.inject.Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {
    // These asserts are checked only when Java assertions are enabled, so null providers are not
    // always caught here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert hubSettingsReactiveDatasetProvider != null;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // An explicit check, so a null instance fails here whatever the assertion setting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.houstonProvider = houstonProvider.get();
    instance.hubSettingsDataset = hubSettingsReactiveDatasetProvider.get();
  }

  public static dagger.MembersInjector<LoginFragment> create(
      dagger.MembersInjector<BaseLoginFragment> supertypeInjector,
      javax.inject.Provider<HoustonProvider> houstonProvider,
      javax.inject.Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {
    return new LoginFragment_MembersInjector(
        supertypeInjector, houstonProvider, hubSettingsReactiveDatasetProvider);
  }
}
