package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;

/**
 * The session's id is required; the session itself is given with initialSession (kept as JSON).
 */
public final class SessionFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SessionFragmentBuilder(String id) {
    mArguments.putString("id", id);
  }

  public SessionFragmentBuilder initialSession(Session session) {
    mArguments.putString("initialSession",
        Utils.swallowExceptions(() -> JsonUtils.buildObjectMapper().writeValueAsString(session)));
    return this;
  }

  public static final void injectArguments(SessionFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("id")) {
      throw new IllegalStateException("required argument id is not set");
    }
    fragment.id = args.getString("id");
    String json = args.getString("initialSession");
    if (json != null) {
      fragment.initialSession = Utils.swallowExceptions(() -> JsonUtils.buildObjectMapper().readValue(json, Session.class));
    }
  }

  public SessionFragment build() {
    SessionFragment f = new SessionFragment();
    f.setArguments(mArguments);
    return f;
  }
}
