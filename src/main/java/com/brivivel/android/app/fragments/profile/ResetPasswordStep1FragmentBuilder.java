/*
 * Stores an optional emailAddr in an argument Bundle for a new or given
 * ResetPasswordStep1Fragment, and injectArguments copies it back onto initialEmail.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

public final class ResetPasswordStep1FragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ResetPasswordStep1FragmentBuilder() {
  }

  public ResetPasswordStep1FragmentBuilder emailAddr(String emailAddr) {
    mArguments.putString("emailAddr", emailAddr);
    return this;
  }

  /**
   * Throws only when no Bundle is set; a builder used without emailAddr still attaches an empty
   * Bundle, which passes and leaves initialEmail unchanged.
   */
  public static final void injectArguments(ResetPasswordStep1Fragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("emailAddr")) {
      fragment.initialEmail = args.getString("emailAddr");
    }
  }

  public ResetPasswordStep1Fragment build() {
    ResetPasswordStep1Fragment f = new ResetPasswordStep1Fragment();
    f.setArguments(mArguments);
    return f;
  }

  public <F extends ResetPasswordStep1Fragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
