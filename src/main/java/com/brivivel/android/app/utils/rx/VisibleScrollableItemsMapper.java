package com.brivivel.android.app.utils.rx;

/**
 * Stateless mapper over a stream of scroll events, so a single shared instance is reused.
 */
final class VisibleScrollableItemsMapper implements rx.c.e_2 {

    private static final VisibleScrollableItemsMapper INSTANCE = new VisibleScrollableItemsMapper();

    private VisibleScrollableItemsMapper() {}

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object scrollEvents) {
        return RxUtils._lambda$visibleScrollableItems$32((rx.e_2) scrollEvents);
    }
}
