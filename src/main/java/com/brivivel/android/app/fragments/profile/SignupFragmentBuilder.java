/*
 * Collects nextEventId and email into an argument Bundle for a new SignupFragment, and
 * injectArguments copies that Bundle back into the fragment's fields. A key that was never set
 * leaves its field untouched, so the email stays at its empty default. Each build call attaches
 * this builder's single Bundle object rather than a fresh one.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

public final class SignupFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SignupFragmentBuilder nextEventId(String nextEventId) {
    mArguments.putString("nextEventId", nextEventId);
    return this;
  }
  public SignupFragmentBuilder email(String email) {
    mArguments.putString("email", email);
    return this;
  }

  public static final void injectArguments(SignupFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      // A SignupFragment created without setArguments reaches this throw.
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("nextEventId")) {
      fragment.nextEventId = args.getString("nextEventId");
    }
    if (args.containsKey("email")) {
      fragment.email = args.getString("email");
    }
  }

  public SignupFragment build() {
    SignupFragment fragment = new SignupFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to a caller-made subclass instance and returns it with its own type.
   */
  public <F extends SignupFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
