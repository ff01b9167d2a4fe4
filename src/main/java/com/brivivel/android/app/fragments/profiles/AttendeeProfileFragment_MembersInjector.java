package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.providers.SocialProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills AttendeeProfileFragment's injected fields.
 */
public final class AttendeeProfileFragment_MembersInjector implements MembersInjector<AttendeeProfileFragment> {
  private final Provider<SocialProvider> socialProvider;

  public AttendeeProfileFragment_MembersInjector(Provider<SocialProvider> socialProvider) {
    this.socialProvider = socialProvider;
  }

  @Override
  public void injectMembers(AttendeeProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = socialProvider.get();
  }

  public static MembersInjector<AttendeeProfileFragment> create(Provider<SocialProvider> socialProvider) {
    return new AttendeeProfileFragment_MembersInjector(socialProvider);
  }
}
