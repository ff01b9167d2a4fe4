/*
 * Copies a value from each of five providers into the matching fields of a ReminderHelper that was
 * built with its no-arg constructor. create and the constructor take the providers in one fixed
 * order, and injectMembers does the copying.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

import com.brivivel.android.app.persistance.BriefcaseHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields of a ReminderHelper made with its no-arg constructor.
 */
public final class ReminderHelper_MembersInjector implements MembersInjector<ReminderHelper> {
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<String> briefcaseEventIdProvider;
  private final Provider<String> appIdProvider;
  private final Provider<HoustonProvider> houstonProvider;

  /**
   * Nothing but argument position tells the two String providers apart, so a swapped call still
   * compiles and puts the event id into appId.
   */
  public ReminderHelper_MembersInjector(Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<Context> contextProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<String> appIdProvider,
      Provider<HoustonProvider> houstonProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later with a NullPointerException when injectMembers calls get on it.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
  }

  @Override
  public void injectMembers(ReminderHelper instance) {
    // A null target is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider again, so whether two helpers share one
    // BriefcaseHelper or Context depends on that provider's scope. The fields are assigned
    // directly, so they must stay visible to this package.
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.context = contextProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.appId = appIdProvider.get();
    instance.houstonProvider = houstonProvider.get();
  }

  /**
   * The two String providers differ only by position: the briefcase event id first, the app id
   * second.
   */
  public static MembersInjector<ReminderHelper> create(Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<Context> contextProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<String> appIdProvider,
      Provider<HoustonProvider> houstonProvider) {
    // The injector holds only the providers, so one instance can fill any number of helpers.
    return new ReminderHelper_MembersInjector(
        briefcaseHelperProvider, contextProvider, briefcaseEventIdProvider, appIdProvider, houstonProvider);
  }
}
