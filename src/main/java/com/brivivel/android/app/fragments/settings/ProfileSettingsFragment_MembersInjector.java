package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills ProfileSettingsFragment's injected fields.
 */
public final class ProfileSettingsFragment_MembersInjector implements MembersInjector<ProfileSettingsFragment> {
  private final Provider<SocialProvider> socialProviderProvider;
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  public ProfileSettingsFragment_MembersInjector(Provider<SocialProvider> socialProviderProvider, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    this.socialProviderProvider = socialProviderProvider;
    this.profileDatasetProvider = profileDatasetProvider;
  }

  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = socialProviderProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static MembersInjector<ProfileSettingsFragment> create(Provider<SocialProvider> socialProviderProvider, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    return new ProfileSettingsFragment_MembersInjector(socialProviderProvider, profileDatasetProvider);
  }
}
