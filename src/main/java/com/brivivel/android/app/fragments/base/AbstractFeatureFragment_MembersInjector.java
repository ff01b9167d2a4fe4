/*
 * Fills an AbstractFeatureFragment's own four injected fields after running the SearchableFragment
 * injector on it. injectMembers passes the instance to supertypeInjector first. It then reads the
 * Houston provider, the event-id string provider, the hub settings dataset provider and the
 * bookmark controller provider, in that order. The injector holds only the injector and providers
 * it was given at construction.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.widget.controller.BookmarkController;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the feature screens' base members, after SearchableFragment's.
 */
public final class AbstractFeatureFragment_MembersInjector implements MembersInjector<AbstractFeatureFragment> {
  /**
   * Fills the fields declared in SearchableFragment and its superclasses.
   */
  private final MembersInjector<SearchableFragment> supertypeInjector;
  private final Provider<HoustonProvider> houstonProvider;
  /**
   * A Provider<String>; which string it yields is decided by the binding that supplies it.
   */
  private final Provider<String> briefcaseEventIdProvider;
  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;
  private final Provider<BookmarkController> bookmarkControllerProvider;

  public AbstractFeatureFragment_MembersInjector(MembersInjector<SearchableFragment> supertypeInjector, Provider<HoustonProvider> houstonProvider, Provider<String> briefcaseEventIdProvider, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider, Provider<BookmarkController> bookmarkControllerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.houstonProvider = houstonProvider;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  @Override
  public void injectMembers(AbstractFeatureFragment instance) {
    // Checked before the supertype injection, so nothing is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first. If that step throws, none of this class's four fields are
    // set.
    supertypeInjector.injectMembers(instance);
    instance.houstonProvider = houstonProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * Static factory that matches the constructor, with the same argument order.
   */
  public static MembersInjector<AbstractFeatureFragment> create(MembersInjector<SearchableFragment> supertypeInjector, Provider<HoustonProvider> houstonProvider, Provider<String> briefcaseEventIdProvider, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider, Provider<BookmarkController> bookmarkControllerProvider) {
    return new AbstractFeatureFragment_MembersInjector(supertypeInjector, houstonProvider, briefcaseEventIdProvider, hubSettingsDatasetProvider, bookmarkControllerProvider);
  }
}
