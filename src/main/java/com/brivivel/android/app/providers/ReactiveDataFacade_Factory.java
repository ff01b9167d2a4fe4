/*
 * Creates ReactiveDataFacade objects for Dagger: get() builds a fresh instance with the empty
 * constructor and then runs the stored members injector, so each call yields a new, fully injected
 * facade.
 */
package com.brivivel.android.app.providers;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ReactiveDataFacade_Factory implements Factory<ReactiveDataFacade> {
  private final MembersInjector<ReactiveDataFacade> membersInjector;

  public ReactiveDataFacade_Factory(MembersInjector<ReactiveDataFacade> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReactiveDataFacade get() {  
    ReactiveDataFacade instance = new ReactiveDataFacade();
    // Skipping this leaves every dataset field null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReactiveDataFacade> create(MembersInjector<ReactiveDataFacade> membersInjector) {
    return new ReactiveDataFacade_Factory(membersInjector);
  }
}
