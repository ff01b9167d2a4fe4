package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.profile.Badge;

/**
 * Captures a fixed index, so each index needs its own action instance.
 */
final class BadgeAction implements rx.functions.Action1 {
    private final int index;
    private final LeftMenuFragment fragment;

    private BadgeAction(LeftMenuFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment, int index) {
        return new BadgeAction(fragment, index);
    }

    @Override
    public void call(Object badge) {
        // The same captured index is sent with every Badge emitted.
        fragment.showBadge(index, (Badge) badge);
    }
}
