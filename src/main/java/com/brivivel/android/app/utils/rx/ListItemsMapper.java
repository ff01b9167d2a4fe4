/*
 * A stateless rx Func1 that passes each incoming List to RxUtils.eachItemOf and returns the
 * result.
 */
package com.brivivel.android.app.utils.rx;

import java.util.List;

final class ListItemsMapper implements rx.functions.Func1 {

    /**
     * It holds no state, so this one shared instance serves every caller.
     */
    private static final ListItemsMapper INSTANCE = new ListItemsMapper();

    private ListItemsMapper() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object objects) {
        return RxUtils.eachItemOf((List) objects);
    }
}
