/*
 * Sets seven fields of a TimeLineFragment from seven javax.inject Providers. The constructor, or
 * create, only stores the providers. injectMembers then calls get() on each one and writes the
 * result into the matching fragment field, in the order the fields are declared. The injector
 * keeps no other state, so one instance can fill any number of fragments. Whether those fragments
 * share the same objects depends on what each provider's get() returns.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills TimeLineFragment's injected fields.
 */
public final class TimeLineFragment_MembersInjector implements MembersInjector<TimeLineFragment> {
  /**
   * This holds a Provider, not a SocialProvider; the field name follows the fragment field it
   * fills.
   */
  private final Provider<SocialProvider> socialProvider;
  private final Provider<ReactiveDataFacade> reactiveDataFacadeProvider;
  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<LocalTimelineManager> localTimelineManagerProvider;
  private final Provider<KeenHelper> keenHelperProvider;

  /**
   * Stores the providers without calling them, so building the injector creates none of the
   * dependencies. No argument is checked for null here.
   */
  public TimeLineFragment_MembersInjector(Provider<SocialProvider> socialProvider, Provider<ReactiveDataFacade> reactiveDataFacadeProvider, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider, Provider<ProfileReactiveDataset> profileDatasetProvider, Provider<MyAttendeeDataset> myAttendeeDatasetProvider, Provider<LocalTimelineManager> localTimelineManagerProvider, Provider<KeenHelper> keenHelperProvider) {
    this.socialProvider = socialProvider;
    this.reactiveDataFacadeProvider = reactiveDataFacadeProvider;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    this.profileDatasetProvider = profileDatasetProvider;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
    this.keenHelperProvider = keenHelperProvider;
  }

  @Override
  public void injectMembers(TimeLineFragment instance) {
    // The check comes before any get() call, so no dependency is created for a null target, and
    // the error carries a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one by one. If a provider's get() throws, the fields after it keep their
    // old values. Each call to injectMembers calls every provider again.
    instance.socialProvider = socialProvider.get();
    instance.reactiveDataFacade = reactiveDataFacadeProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * Static factory that matches the constructor; the arguments must be passed in the same order.
   */
  public static MembersInjector<TimeLineFragment> create(Provider<SocialProvider> socialProvider, Provider<ReactiveDataFacade> reactiveDataFacadeProvider, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider, Provider<ProfileReactiveDataset> profileDatasetProvider, Provider<MyAttendeeDataset> myAttendeeDatasetProvider, Provider<LocalTimelineManager> localTimelineManagerProvider, Provider<KeenHelper> keenHelperProvider) {
    return new TimeLineFragment_MembersInjector(socialProvider, reactiveDataFacadeProvider, hubSettingsDatasetProvider, profileDatasetProvider, myAttendeeDatasetProvider, localTimelineManagerProvider, keenHelperProvider);
  }
}
