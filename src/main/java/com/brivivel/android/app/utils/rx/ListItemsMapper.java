package com.brivivel.android.app.utils.rx;

import java.util.List;

/**
 * Stateless mapper over lists of items, so one shared instance is reused.
 */
final class ListItemsMapper implements rx.c.e_2 {

    private static final ListItemsMapper INSTANCE = new ListItemsMapper();

    private ListItemsMapper() {}

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object objects) {
        return RxUtils._lambda$null$29((List) objects);
    }
}
