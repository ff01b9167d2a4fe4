/*
 * An rx Func1 that holds one item and tests it against each incoming list through
 * RxUtils.isItemListed.
 */
package com.brivivel.android.app.utils.rx;

import java.util.List;

final class ListItemSelector implements rx.functions.Func1 {

    private final Object item;

    private ListItemSelector(Object item) {
        this.item = item;
    }

    public static rx.functions.Func1 create(Object item) {
        return new ListItemSelector(item);
    }

    /**
     * The input must be a List or null; any other type fails the cast.
     */
    @Override
    public Object call(Object objects) {
        return RxUtils.isItemListed(item, (List) objects);
    }
}
