package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Two-argument combiner.
 */
final class BooleanCombiner implements rx.functions.Func2 {
    private static final BooleanCombiner INSTANCE = new BooleanCombiner();

    private BooleanCombiner() {
    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object first, Object second) {
        // Both inputs must be Booleans; a null passes through to the static method as null.
        return LeftMenuFragment.anyUnread((Boolean) first, (Boolean) second);
    }
}
