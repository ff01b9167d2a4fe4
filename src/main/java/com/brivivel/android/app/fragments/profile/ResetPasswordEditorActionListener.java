/*
 * Forwards keyboard editor actions from a TextView to the fragment's onEditorAction and hands back
 * its result, so the fragment decides whether each action counts as consumed.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.KeyEvent;
import android.widget.TextView;

final class ResetPasswordEditorActionListener implements TextView.OnEditorActionListener {
  private final ResetPasswordStep1Fragment fragment;

  private ResetPasswordEditorActionListener(ResetPasswordStep1Fragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(ResetPasswordStep1Fragment fragment) {
    return new ResetPasswordEditorActionListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Returning true tells the TextView the action was handled; false lets the default handling
    // run.
    return fragment.onEditorAction(view, actionId, event);
  }
}
