/*
 * Sets MentionsFragment's reactiveDataFacade and hubSettingsReactiveDataset from their providers.
 * The constructor and create only store the providers, which are read again on each injectMembers
 * call. Both fields must be set before onViewCreated, which subscribes to them straight away. No
 * base-class members are injected here, and the constructor arguments are not checked for null.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills MentionsFragment's injected fields.
 */
public final class MentionsFragment_MembersInjector implements MembersInjector<MentionsFragment> {
  private final Provider<ReactiveDataFacade> reactiveDataFacadeProvider;
  private final Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;

  public MentionsFragment_MembersInjector(Provider<ReactiveDataFacade> reactiveDataFacadeProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {
    this.reactiveDataFacadeProvider = reactiveDataFacadeProvider;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
  }

  @Override
  public void injectMembers(MentionsFragment instance) {
    // A null instance fails before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reactiveDataFacade = reactiveDataFacadeProvider.get();
    instance.hubSettingsReactiveDataset = hubSettingsReactiveDatasetProvider.get();
  }

  public static MembersInjector<MentionsFragment> create(Provider<ReactiveDataFacade> reactiveDataFacadeProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider) {
    return new MentionsFragment_MembersInjector(reactiveDataFacadeProvider, hubSettingsReactiveDatasetProvider);
  }
}
