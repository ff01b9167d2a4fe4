package com.brivivel.android.app.fragments.profile;

/**
 * Keeps the email given at creation and passes it to the fragment's handler each time it runs.
 */
final class ResetPasswordRunnable implements Runnable {
  private final ResetPasswordStep1Fragment fragment;
  private final String email;

  private ResetPasswordRunnable(ResetPasswordStep1Fragment fragment, String email) {
    this.fragment = fragment;
    this.email = email;
  }

  public static Runnable create(ResetPasswordStep1Fragment fragment, String email) {
    return new ResetPasswordRunnable(fragment, email);
  }

  @Override
  public void run() {
    fragment.finishWithEmail(email);
  }
}
