package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * Holds a strong reference to the fragment, so it keeps the fragment alive while the subscription
 * lasts.
 */
final class FragmentResultAction implements rx.functions.Action1 {
    private final LeftMenuFragment fragment;

    private FragmentResultAction(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment) {
        return new FragmentResultAction(fragment);
    }

    @Override
    public void call(Object result) {
        // Each emitted item must be a BaseAppFragment, or the cast fails before the fragment sees
        // it.
        fragment.openFeatureScreen((BaseAppFragment) result);
    }
}
