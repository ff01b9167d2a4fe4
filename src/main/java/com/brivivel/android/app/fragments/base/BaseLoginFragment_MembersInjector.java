/*
 * Fills a BaseLoginFragment's eight fields from providers, after the BaseAppFragment injector has
 * filled the inherited ones. The constructor asserts that each argument is non-null and stores it.
 * injectMembers first hands the instance to supertypeInjector, then calls get() on each provider
 * in field order. Nothing is cached between calls, so every injection asks each provider again.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.PersonalSchedulesDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields every login screen shares; the login screens' own injectors run it first.
 */
public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  /**
   * Fills the fields declared in BaseAppFragment and its superclasses.
   */
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<AccessManager> accessManagerProvider;
  /**
   * This holds a Provider, not a SocialProvider; the name follows the fragment field it fills.
   */
  private final Provider<SocialProvider> socialProvider;
  /**
   * A Provider<String>; which id string it yields is decided by the binding that supplies it.
   */
  private final Provider<String> appIdProvider;
  private final Provider<PersonalSchedulesDataset> personalSchedulesDatasetProvider;
  /**
   * Fills the fragment's dataFacade field with a ReactiveDataFacade.
   */
  private final Provider<ReactiveDataFacade> dataFacadeProvider;
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public BaseLoginFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<AccessManager> accessManagerProvider,
      Provider<SocialProvider> socialProvider,
      Provider<String> appIdProvider,
      Provider<PersonalSchedulesDataset> personalSchedulesDatasetProvider,
      Provider<ReactiveDataFacade> dataFacadeProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // Java assertions run only when enabled. With them off, a null provider is stored here, and
    // injectMembers then throws a NullPointerException at that provider's get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
    assert socialProvider != null;
    this.socialProvider = socialProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert personalSchedulesDatasetProvider != null;
    this.personalSchedulesDatasetProvider = personalSchedulesDatasetProvider;
    assert dataFacadeProvider != null;
    this.dataFacadeProvider = dataFacadeProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  /**
   * Override of MembersInjector.injectMembers for login fragments.
   */
  @Override
  public void injectMembers(BaseLoginFragment instance) {
    // Checked before any injection, so no dependency is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first. If the supertype injection throws, none of the eight fields
    // below are set.
    supertypeInjector.injectMembers(instance);
    // Fields are set in declaration order. A get() that throws leaves the later fields unset,
    // while the earlier ones keep their new values.
    instance.accessManager = accessManagerProvider.get();
    instance.socialProvider = socialProvider.get();
    instance.appId = appIdProvider.get();
    instance.personalSchedulesDataset = personalSchedulesDatasetProvider.get();
    instance.dataFacade = dataFacadeProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  /**
   * Static factory that matches the constructor; the arguments must be in the same order.
   */
  public static MembersInjector<BaseLoginFragment> create(MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<AccessManager> accessManagerProvider,
      Provider<SocialProvider> socialProvider,
      Provider<String> appIdProvider,
      Provider<PersonalSchedulesDataset> personalSchedulesDatasetProvider,
      Provider<ReactiveDataFacade> dataFacadeProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // Goes through the constructor, so the same non-null assertions apply.
    return new BaseLoginFragment_MembersInjector(supertypeInjector, accessManagerProvider, socialProvider,
        appIdProvider, personalSchedulesDatasetProvider, dataFacadeProvider, profileDatasetProvider,
        myAttendeeDatasetProvider, appMetadataHelperProvider);
  }
}
