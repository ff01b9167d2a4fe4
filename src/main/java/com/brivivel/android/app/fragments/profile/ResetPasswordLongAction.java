/*
 * Adapts an untyped RxJava value callback to the fragment's onFocusDelay by casting each emitted
 * value to Long; any other value type fails with ClassCastException.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Action1;

final class ResetPasswordLongAction implements Action1 {
  private final ResetPasswordStep1Fragment fragment;

  private ResetPasswordLongAction(ResetPasswordStep1Fragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ResetPasswordStep1Fragment fragment) {
    return new ResetPasswordLongAction(fragment);
  }

  @Override
  public void call(Object tick) {
    fragment.onFocusDelay((Long) tick);
  }
}
