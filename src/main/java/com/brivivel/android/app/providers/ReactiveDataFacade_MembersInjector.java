/*
 * Fills a ReactiveDataFacade's package-private fields from seven javax.inject providers: five
 * datasets and two SharedPreferences. The providers are captured once through create() or the
 * constructor. Each injectMembers call then asks every provider for a value again, in the order
 * the fields are declared. Whether repeated calls share objects depends on how each provider is
 * scoped.
 */
package com.brivivel.android.app.providers;

import android.content.SharedPreferences;

import com.brivivel.android.app.providers.datasets.AttendeesReactiveDataset;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactiveDataFacade_MembersInjector implements MembersInjector<ReactiveDataFacade> {
  private final Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;
  private final Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;
  private final Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider;
  private final Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider;
  private final Provider<AttendeesReactiveDataset> attendeesReactiveDatasetProvider;
  private final Provider<SharedPreferences> mGlobalPrefsProvider;
  private final Provider<SharedPreferences> mEventPrefsProvider;

  /**
   * The asserts only fire when the JVM runs with assertions enabled; otherwise a null provider is
   * stored and fails later with a NullPointerException inside injectMembers.
   */
  public ReactiveDataFacade_MembersInjector(Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider, Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider, Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider, Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider, Provider<AttendeesReactiveDataset> attendeesReactiveDatasetProvider, Provider<SharedPreferences> mGlobalPrefsProvider, Provider<SharedPreferences> mEventPrefsProvider) {  
    assert sponsorAdsReactiveDatasetProvider != null;
    this.sponsorAdsReactiveDatasetProvider = sponsorAdsReactiveDatasetProvider;
    assert notificationsReactiveDatasetProvider != null;
    this.notificationsReactiveDatasetProvider = notificationsReactiveDatasetProvider;
    assert eventTuplesReactiveDatasetProvider != null;
    this.eventTuplesReactiveDatasetProvider = eventTuplesReactiveDatasetProvider;
    assert timelineReactiveDatasetProvider != null;
    this.timelineReactiveDatasetProvider = timelineReactiveDatasetProvider;
    assert attendeesReactiveDatasetProvider != null;
    this.attendeesReactiveDatasetProvider = attendeesReactiveDatasetProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
    assert mEventPrefsProvider != null;
    this.mEventPrefsProvider = mEventPrefsProvider;
  }

  @Override
  public void injectMembers(ReactiveDataFacade instance) {  
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so the facade receives whatever instance the provider hands
    // out at that moment, not one cached here.
    instance.sponsorAdsDataset = sponsorAdsReactiveDatasetProvider.get();
    instance.notificationsDataset = notificationsReactiveDatasetProvider.get();
    instance.eventTuplesDataset = eventTuplesReactiveDatasetProvider.get();
    instance.timelineDataset = timelineReactiveDatasetProvider.get();
    instance.attendeesDataset = attendeesReactiveDatasetProvider.get();
    // The two SharedPreferences providers share a type and differ only in which field they feed:
    // mGlobalPrefsProvider goes into globalPrefs and mEventPrefsProvider into eventPrefs.
    instance.globalPrefs = mGlobalPrefsProvider.get();
    instance.eventPrefs = mEventPrefsProvider.get();
  }

  /**
   * Static entry point that forwards to the constructor. Arguments must keep the same order, since
   * the two SharedPreferences providers share a type and the compiler cannot catch a swap.
   */
  public static MembersInjector<ReactiveDataFacade> create(Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider, Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider, Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider, Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider, Provider<AttendeesReactiveDataset> attendeesReactiveDatasetProvider, Provider<SharedPreferences> mGlobalPrefsProvider, Provider<SharedPreferences> mEventPrefsProvider) {
    return new ReactiveDataFacade_MembersInjector(sponsorAdsReactiveDatasetProvider, notificationsReactiveDatasetProvider, eventTuplesReactiveDatasetProvider, timelineReactiveDatasetProvider, attendeesReactiveDatasetProvider, mGlobalPrefsProvider, mEventPrefsProvider);
  }
}
