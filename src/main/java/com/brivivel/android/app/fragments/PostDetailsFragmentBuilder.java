/*
 * Builds post details fragments from four values kept in a bundle and reads them back onto a
 * fragment's fields. The constructor fills the bundle, and build attaches it to a new or given
 * fragment. injectArguments checks that each key is present before copying its value, and throws
 * if the bundle or any key is missing.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class PostDetailsFragmentBuilder  {
  private final Bundle mArguments = new Bundle();

  public PostDetailsFragmentBuilder(boolean isPhotoPost, boolean openKeyboard, String postId, boolean scrollToComments) {
    mArguments.putBoolean("isPhotoPost", isPhotoPost);
    mArguments.putBoolean("openKeyboard", openKeyboard);
    mArguments.putString("postId", postId);
    mArguments.putBoolean("scrollToComments", scrollToComments);
  }

  public static PostDetailsFragment newPostDetailsFragment(boolean isPhotoPost, boolean openKeyboard, String postId, boolean scrollToComments) {
    return new PostDetailsFragmentBuilder(isPhotoPost, openKeyboard, postId, scrollToComments).build();
  }

  /**
   * Keys are checked in the order scrollToComments, openKeyboard, isPhotoPost, postId. Fields
   * assigned before a failing check keep their values.
   */
  public static final void injectArguments(PostDetailsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) throw new IllegalStateException("No arguments set");
    if (!args.containsKey("scrollToComments")) {
      throw new IllegalStateException("required argument scrollToComments is not set");
    }
    fragment.scrollToComments = args.getBoolean("scrollToComments");
    if (!args.containsKey("openKeyboard")) {
      throw new IllegalStateException("required argument openKeyboard is not set");
    }
    fragment.openKeyboard = args.getBoolean("openKeyboard");
    if (!args.containsKey("isPhotoPost")) {
      throw new IllegalStateException("required argument isPhotoPost is not set");
    }
    fragment.isPhotoPost = args.getBoolean("isPhotoPost");
    if (!args.containsKey("postId")) {
      throw new IllegalStateException("required argument postId is not set");
    }
    // Only the key is required, so a postId stored as null passes the check and is assigned as
    // null.
    fragment.postId = args.getString("postId");
  }

  public PostDetailsFragment build() {
    PostDetailsFragment fragment = new PostDetailsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply a subclass instance and get it back typed as that subclass.
   */
  public <F extends PostDetailsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
