/*
 * Injects an AdsGalleryFragment in two stages: the base fragment's members first through the
 * supertype injector, then a KeenHelper and an ObjectMapper taken from their providers. The
 * constructor and create only store the three collaborators; nothing is fetched until
 * injectMembers runs, and each call asks both providers again.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the gallery's analytics helper and the mapper that reads its ad back from the arguments.
 */
public final class AdsGalleryFragment_MembersInjector implements MembersInjector<AdsGalleryFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<KeenHelper> keenHelperProvider;
  private final Provider<ObjectMapper> objectMapperProvider;

  public AdsGalleryFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<KeenHelper> keenHelperProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(AdsGalleryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass's own fields, so the fragment is complete
    // only after this whole method returns.
    supertypeInjector.injectMembers(instance);
    instance.keenHelper = keenHelperProvider.get();
    instance.objectMapper = objectMapperProvider.get();
  }

  public static MembersInjector<AdsGalleryFragment> create(MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<KeenHelper> keenHelperProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new AdsGalleryFragment_MembersInjector(supertypeInjector, keenHelperProvider, objectMapperProvider);
  }
}
