/*
 * Sets the two injected fields of a PoweredByBrivivelFragment from the providers given at
 * construction. create is a plain factory over the constructor, and injectMembers does the work on
 * each call.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills PoweredByBrivivelFragment's injected fields.
 */
public final class PoweredByBrivivelFragment_MembersInjector implements MembersInjector<PoweredByBrivivelFragment> {
  private final Provider<SocialProvider> socialProvider;
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  public PoweredByBrivivelFragment_MembersInjector(Provider<SocialProvider> socialProvider, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    this.socialProvider = socialProvider;
    this.profileDatasetProvider = profileDatasetProvider;
  }

  @Override
  public void injectMembers(PoweredByBrivivelFragment instance) {
    // A null target fails with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share one instance depends on how
    // the providers are bound.
    instance.socialProvider = socialProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static MembersInjector<PoweredByBrivivelFragment> create(Provider<SocialProvider> socialProvider, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    return new PoweredByBrivivelFragment_MembersInjector(socialProvider, profileDatasetProvider);
  }
}
