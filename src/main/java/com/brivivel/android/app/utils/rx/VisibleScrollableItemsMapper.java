/*
 * A stateless rx Func1 that takes an Observable of scroll events and returns
 * RxUtils.appearancesOfEachItem for it.
 */
package com.brivivel.android.app.utils.rx;

final class VisibleScrollableItemsMapper implements rx.functions.Func1 {

    private static final VisibleScrollableItemsMapper INSTANCE = new VisibleScrollableItemsMapper();

    private VisibleScrollableItemsMapper() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    /**
     * The input must be an rx.Observable; any other type fails the cast.
     */
    @Override
    public Object call(Object scrollEvents) {
        return RxUtils.appearancesOfEachItem((rx.Observable) scrollEvents);
    }
}
