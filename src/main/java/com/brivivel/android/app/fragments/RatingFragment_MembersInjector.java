/*
 * Sets a RatingFragment's social provider and event id from two providers handed to create or the
 * constructor. The event id comes from a String provider, so the binding behind that provider
 * decides which event a fragment rates. Injection must run before the fragment's view is created.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.providers.SocialProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RatingFragment's injected fields.
 */
public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<SocialProvider> socialProvider;
  private final Provider<String> eventIdProvider;

  public RatingFragment_MembersInjector(Provider<SocialProvider> socialProvider, Provider<String> eventIdProvider) {
    this.socialProvider = socialProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // A null target fails before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = socialProvider.get();
    instance.eventId = eventIdProvider.get();
  }

  public static MembersInjector<RatingFragment> create(Provider<SocialProvider> socialProvider, Provider<String> eventIdProvider) {
    return new RatingFragment_MembersInjector(socialProvider, eventIdProvider);
  }
}
