/*
 * Injects a SocialButtonsFragment in two steps: the base-class injector first fills the
 * BaseLoginFragment fields, then the hub settings dataset is set from its provider. Both
 * collaborators come in through create or the constructor and are kept for every later call.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills SocialButtonsFragment's injected fields, after the base class's.
 */
public final class SocialButtonsFragment_MembersInjector implements MembersInjector<SocialButtonsFragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  public SocialButtonsFragment_MembersInjector(MembersInjector<BaseLoginFragment> supertypeInjector, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    this.supertypeInjector = supertypeInjector;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
  }

  @Override
  public void injectMembers(SocialButtonsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so the fragment's own field is never set without them; a null
    // instance has already failed above.
    supertypeInjector.injectMembers(instance);
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static MembersInjector<SocialButtonsFragment> create(MembersInjector<BaseLoginFragment> supertypeInjector, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    return new SocialButtonsFragment_MembersInjector(supertypeInjector, hubSettingsDatasetProvider);
  }
}
