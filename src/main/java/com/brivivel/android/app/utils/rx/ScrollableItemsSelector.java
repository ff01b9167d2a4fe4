/*
 * An rx Func1 that passes each incoming value to RxUtils.readVisibleItems, together with a Func0
 * given at creation.
 */
package com.brivivel.android.app.utils.rx;

final class ScrollableItemsSelector implements rx.functions.Func1 {

    private final rx.functions.Func0 selector;

    private ScrollableItemsSelector(rx.functions.Func0 selector) {
        this.selector = selector;
    }

    public static rx.functions.Func1 create(rx.functions.Func0 selector) {
        return new ScrollableItemsSelector(selector);
    }

    /**
     * The Func0 is not invoked here; it is only passed on with the value.
     */
    @Override
    public Object call(Object value) {
        return RxUtils.readVisibleItems(selector, value);
    }
}
