package com.brivivel.android.app.fragments.slidingmenu;

/**
 * Two-argument function over strings.
 */
final class StringPairCombiner implements rx.functions.Func2 {
    private static final StringPairCombiner INSTANCE = new StringPairCombiner();

    private StringPairCombiner() {
    }

    /**
     * Raw Func2, so the argument types are not checked at compile time; a non-String fails only
     * when called.
     */
    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object first, Object second) {
        // Both arguments must be Strings; the result is whatever the fragment method returns for
        // the pair.
        return LeftMenuFragment.pairMarks((String) first, (String) second);
    }
}
