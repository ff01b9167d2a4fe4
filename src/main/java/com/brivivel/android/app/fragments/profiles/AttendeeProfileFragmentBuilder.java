package com.brivivel.android.app.fragments.profiles;

import android.os.Bundle;

/**
 * The attendee's id is required.
 */
public final class AttendeeProfileFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public AttendeeProfileFragmentBuilder(String id) {
    mArguments.putString("id", id);
  }

  public static final void injectArguments(AttendeeProfileFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("id")) {
      throw new IllegalStateException("required argument id is not set");
    }
    fragment.id = args.getString("id");
  }

  public AttendeeProfileFragment build() {
    AttendeeProfileFragment f = new AttendeeProfileFragment();
    f.setArguments(mArguments);
    return f;
  }
}
