package com.brivivel.android.app.utils.rx;

/**
 * Function that applies the captured selector to a value through RxUtils when building the
 * visible-items stream.
 */
final class ScrollableItemsSelector implements rx.c.e_2 {

    private final rx.c.d_2 selector;

    private ScrollableItemsSelector(rx.c.d_2 selector) {
        this.selector = selector;
    }

    public static rx.c.e_2 create(rx.c.d_2 selector) {
        return new ScrollableItemsSelector(selector);
    }

    @Override
    public Object call(Object value) {
        return RxUtils._lambda$visibleScrollableItems$28(selector, value);
    }
}
