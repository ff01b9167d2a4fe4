package com.brivivel.android.app.fragments.profile;

/**
 * Keeps the text given at creation and passes it to the fragment's handler each time it runs.
 */
final class ResetPasswordRunnable implements Runnable {
  private final ResetPasswordStep1Fragment fragment;
  private final String text;

  private ResetPasswordRunnable(ResetPasswordStep1Fragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  public static Runnable create(ResetPasswordStep1Fragment fragment, String text) {
    return new ResetPasswordRunnable(fragment, text);
  }

  @Override
  public void run() {
    fragment.finishWithEmail(text);
  }
}
