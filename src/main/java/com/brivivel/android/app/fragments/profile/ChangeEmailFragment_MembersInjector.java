/*
 * Sets ChangeEmailFragment's rpcApi and profileDataset fields from the two Providers given at
 * construction. Every injectMembers call asks both providers again, so whether the instances are
 * shared depends on the providers.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills ChangeEmailFragment's injected fields.
 */
public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final Provider<SocialProvider> rpcApiProvider;
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  public ChangeEmailFragment_MembersInjector(Provider<SocialProvider> rpcApiProvider, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    this.rpcApiProvider = rpcApiProvider;
    this.profileDatasetProvider = profileDatasetProvider;
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    // A null fragment fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static MembersInjector<ChangeEmailFragment> create(Provider<SocialProvider> rpcApiProvider, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    return new ChangeEmailFragment_MembersInjector(rpcApiProvider, profileDatasetProvider);
  }
}
