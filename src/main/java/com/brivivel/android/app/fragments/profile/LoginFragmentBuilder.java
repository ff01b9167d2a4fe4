/*
 * Collects LoginFragment arguments in a Bundle under the keys "email" and "nextEventId". build
 * attaches that Bundle to a new or given fragment, and injectArguments later copies the values
 * back into the fragment's fields.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

public final class LoginFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public LoginFragmentBuilder email(String email) {
    mArguments.putString("email", email);
    return this;
  }

  public LoginFragmentBuilder nextEventId(String nextEventId) {
    mArguments.putString("nextEventId", nextEventId);
    return this;
  }

  /**
   * Throws if the fragment has no arguments. A missing key leaves the matching field as it was,
   * and a key stored with null sets the field to null.
   */
  public static final void injectArguments(LoginFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("nextEventId")) {
      fragment.nextEventId = args.getString("nextEventId");
    }
    if (args.containsKey("email")) {
      fragment.email = args.getString("email");
    }
  }

  public LoginFragment build() {
    LoginFragment fragment = new LoginFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a LoginFragment subclass receive the same arguments.
   */
  public <F extends LoginFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
