/*
 * Sets EventsListFragment's appId and eventTuplesDataset from two providers, which are read again
 * on every injectMembers call. Unlike the ad gallery's injector, it fills no base-class members
 * and does not check its constructor arguments for null.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills EventsListFragment's injected fields.
 */
public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final Provider<String> appIdProvider;
  private final Provider<EventTuplesReactiveDataset> eventTuplesDatasetProvider;

  public EventsListFragment_MembersInjector(Provider<String> appIdProvider, Provider<EventTuplesReactiveDataset> eventTuplesDatasetProvider) {
    this.appIdProvider = appIdProvider;
    this.eventTuplesDatasetProvider = eventTuplesDatasetProvider;
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventTuplesDataset = eventTuplesDatasetProvider.get();
  }

  public static MembersInjector<EventsListFragment> create(Provider<String> appIdProvider, Provider<EventTuplesReactiveDataset> eventTuplesDatasetProvider) {
    return new EventsListFragment_MembersInjector(appIdProvider, eventTuplesDatasetProvider);
  }
}
