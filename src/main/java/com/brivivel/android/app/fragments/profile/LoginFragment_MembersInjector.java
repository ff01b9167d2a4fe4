package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

/**
 * Injects the base class members first, then the two providers, so fields set in the base are
 * ready before this class's fields.
 */
public final class LoginFragment_MembersInjector implements b.b_2<LoginFragment> {
  private final b.b_2<BaseLoginFragment> supertypeInjector;
  private final d.a.a_2<HoustonProvider> houstonProvider;
  private final d.a.a_2<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;

  public LoginFragment_MembersInjector(b.b_2<BaseLoginFragment> supertypeInjector,
      d.a.a_2<HoustonProvider> houstonProvider,
      d.a.a_2<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert hubSettingsReactiveDatasetProvider != null;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.houstonProvider = houstonProvider.get();
    instance.hubSettingsDataset = hubSettingsReactiveDatasetProvider.get();
  }

  public static b.b_2<LoginFragment> create(
      b.b_2<BaseLoginFragment> supertypeInjector,
      d.a.a_2<HoustonProvider> houstonProvider,
      d.a.a_2<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {
    return new LoginFragment_MembersInjector(
        supertypeInjector, houstonProvider, hubSettingsReactiveDatasetProvider);
  }
}
