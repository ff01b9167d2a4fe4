package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.profile.Badge;

/**
 * Captures a fixed size, so each size needs its own action instance.
 */
final class BadgeAction implements rx.functions.Action1 {
    private final int size;
    private final LeftMenuFragment fragment;

    private BadgeAction(LeftMenuFragment fragment, int size) {
        this.fragment = fragment;
        this.size = size;
    }

    public static rx.functions.Action1 create(LeftMenuFragment fragment, int size) {
        return new BadgeAction(fragment, size);
    }

    @Override
    public void call(Object badge) {
        // The same captured size is sent with every Badge emitted.
        fragment.showBadge(size, (Badge) badge);
    }
}
