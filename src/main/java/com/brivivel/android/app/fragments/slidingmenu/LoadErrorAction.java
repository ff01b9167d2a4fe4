package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Per-fragment error callback; it keeps the fragment referenced until the subscription is
 * released.
 */
final class LoadErrorAction implements rx.functions.Action1 {
    private final LeftMenuFragment fragment;

    private LoadErrorAction(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment) {
        return new LoadErrorAction(fragment);
    }

    @Override
    public void call(Object throwable) {
        fragment.showError((Throwable) throwable);
    }
}
