/*
 * Adapts an untyped RxJava error callback to the fragment's onResetCodeError handler by casting
 * each received object to Throwable; instances are built through create because the constructor is
 * private.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class ResetCodeErrorAction implements Action1 {
  private final ResetPasswordStep1Fragment fragment;

  private ResetCodeErrorAction(ResetPasswordStep1Fragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ResetPasswordStep1Fragment fragment) {
    return new ResetCodeErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onResetCodeError((Throwable) error);
  }
}
