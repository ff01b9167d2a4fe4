/*
 * Sets a TimeLineComposeFragment's social provider and local timeline manager from the two
 * providers given to create or the constructor. Each injectMembers call asks both providers again.
 * A null fragment throws before either provider is read.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills TimeLineComposeFragment's injected fields.
 */
public final class TimeLineComposeFragment_MembersInjector implements MembersInjector<TimeLineComposeFragment> {
  private final Provider<SocialProvider> socialProvider;
  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  public TimeLineComposeFragment_MembersInjector(Provider<SocialProvider> socialProvider, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    this.socialProvider = socialProvider;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
  }

  @Override
  public void injectMembers(TimeLineComposeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly to the fields, which is why the fragment keeps them non-private.
    instance.socialProvider = socialProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }

  public static MembersInjector<TimeLineComposeFragment> create(Provider<SocialProvider> socialProvider, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    return new TimeLineComposeFragment_MembersInjector(socialProvider, localTimelineManagerProvider);
  }
}
