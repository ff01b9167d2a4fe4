package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Instance-bound mapper, because the fragment method it calls is not static.
 */
final class StringMapper implements rx.functions.Func1 {
    private final LeftMenuFragment fragment;

    private StringMapper(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(LeftMenuFragment fragment) {
        return new StringMapper(fragment);
    }

    @Override
    public Object call(Object name) {
        // Input must be a String or null.
        return fragment.refreshEvents((String) name);
    }
}
