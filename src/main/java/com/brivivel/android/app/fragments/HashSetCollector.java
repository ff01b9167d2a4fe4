/*
 * Turns an emitted List into a new HashSet of its elements, so duplicates collapse: a list of "a",
 * "b", "a" yields the two-element set {"a", "b"}.
 */
package com.brivivel.android.app.fragments;

import java.util.HashSet;
import java.util.List;

final class HashSetCollector implements rx.functions.Func1 {

    private static final HashSetCollector INSTANCE = new HashSetCollector();

    private HashSetCollector() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object strings) {
        return new HashSet<>((List) strings);
    }
}
