package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Instance-bound counterpart of VisibilityAction, since the fragment method it calls is not
 * static.
 */
final class VisibilityToggle implements rx.functions.Action1 {
    private final LeftMenuFragment fragment;

    private VisibilityToggle(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment) {
        return new VisibilityToggle(fragment);
    }

    @Override
    public void call(Object visible) {
        // Input must be a Boolean or null.
        fragment.showUnread((Boolean) visible);
    }
}
