/*
 * Stores email, password and an optional nextEventId in an argument Bundle and attaches it to a
 * new or given ProfileVerificationFragment. injectArguments later copies those values onto the
 * fragment's fields and throws IllegalStateException if the Bundle or a required key is missing.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

public final class ProfileVerificationFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ProfileVerificationFragmentBuilder(String email, String password) {
    mArguments.putString("email", email);
    mArguments.putString("password", password);
  }

  public static ProfileVerificationFragment newProfileVerificationFragment(String email,
      String password) {
    return new ProfileVerificationFragmentBuilder(email, password).build();
  }

  /**
   * Optional; when never called, injectArguments leaves the fragment's nextEventId untouched.
   */
  public ProfileVerificationFragmentBuilder nextEventId(String nextEventId) {
    mArguments.putString("nextEventId", nextEventId);
    return this;
  }

  /**
   * Password is checked and assigned before email, so a Bundle missing only email throws after
   * password and nextEventId are already set; a key present with a null value passes the check.
   */
  public static final void injectArguments(ProfileVerificationFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("password")) {
      throw new IllegalStateException("required argument password is not set");
    }
    fragment.password = args.getString("password");
    if (args.containsKey("nextEventId")) {
      fragment.nextEventId = args.getString("nextEventId");
    }
    if (!args.containsKey("email")) {
      throw new IllegalStateException("required argument email is not set");
    }
    fragment.email = args.getString("email");
  }

  public ProfileVerificationFragment build() {
    ProfileVerificationFragment f = new ProfileVerificationFragment();
    f.setArguments(mArguments);
    return f;
  }

  /**
   * Every build shares the same Bundle instance, so later setter calls also change fragments
   * already built.
   */
  public <F extends ProfileVerificationFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
