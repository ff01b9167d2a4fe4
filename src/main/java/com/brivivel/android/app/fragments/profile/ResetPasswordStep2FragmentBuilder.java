/*
 * Puts the required email into an argument Bundle for a new or given ResetPasswordStep2Fragment,
 * and injectArguments copies it back onto the fragment's email field.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

public final class ResetPasswordStep2FragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ResetPasswordStep2FragmentBuilder(String email) {
    mArguments.putString("email", email);
  }

  public static ResetPasswordStep2Fragment newResetPasswordStep2Fragment(String email) {
    return new ResetPasswordStep2FragmentBuilder(email).build();
  }

  /**
   * Throws if the Bundle or the email key is missing; a key present with a null value passes and
   * leaves email null.
   */
  public static final void injectArguments(ResetPasswordStep2Fragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("email")) {
      throw new IllegalStateException("required argument email is not set");
    }
    fragment.email = args.getString("email");
  }

  public ResetPasswordStep2Fragment build() {
    ResetPasswordStep2Fragment f = new ResetPasswordStep2Fragment();
    f.setArguments(mArguments);
    return f;
  }

  /**
   * Lets a subclass instance take the same arguments; every build shares one Bundle.
   */
  public <F extends ResetPasswordStep2Fragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
