/*
 * Sets six injected fields of a LeftMenuFragment from the Providers passed to create: appId,
 * socialProvider, dataFacade, profileDataset, myAttendeeDataset and houstonProvider. The
 * constructor is private, so create is the only way to build an instance. Each injectMembers call
 * asks every provider once, in the order the fields are declared.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills LeftMenuFragment's injected fields.
 */
public final class LeftMenuFragment_MembersInjector implements MembersInjector<LeftMenuFragment> {
  /**
   * Supplies the string stored in the fragment's appId field.
   */
  private final Provider<String> appIdProvider;
  private final Provider<SocialProvider> socialProvider;
  private final Provider<ReactiveDataFacade> dataFacadeProvider;
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<HoustonProvider> houstonProvider;

  private LeftMenuFragment_MembersInjector(Provider<String> appIdProvider, Provider<SocialProvider> socialProvider,
      Provider<ReactiveDataFacade> dataFacadeProvider, Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider, Provider<HoustonProvider> houstonProvider) {
    this.appIdProvider = appIdProvider;
    this.socialProvider = socialProvider;
    this.dataFacadeProvider = dataFacadeProvider;
    this.profileDatasetProvider = profileDatasetProvider;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    this.houstonProvider = houstonProvider;
  }

  @Override
  public void injectMembers(LeftMenuFragment instance) {
    // A null instance throws NullPointerException here, but only after appIdProvider.get() has
    // run, since Java evaluates the right side before checking the target of a field assignment.
    instance.appId = appIdProvider.get();
    instance.socialProvider = socialProvider.get();
    instance.dataFacade = dataFacadeProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.houstonProvider = houstonProvider.get();
  }

  public static MembersInjector<LeftMenuFragment> create(Provider<String> appIdProvider,
      Provider<SocialProvider> socialProvider, Provider<ReactiveDataFacade> dataFacadeProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider, Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<HoustonProvider> houstonProvider) {
    return new LeftMenuFragment_MembersInjector(appIdProvider, socialProvider, dataFacadeProvider,
        profileDatasetProvider, myAttendeeDatasetProvider, houstonProvider);
  }
}
