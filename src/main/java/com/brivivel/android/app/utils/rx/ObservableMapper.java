/*
 * An rx Func1 that holds one Observable and, for each incoming object, returns
 * RxUtils.appearancesOf for that observable and object.
 */
package com.brivivel.android.app.utils.rx;

final class ObservableMapper implements rx.functions.Func1 {

    private final rx.Observable observable;

    private ObservableMapper(rx.Observable observable) {
        this.observable = observable;
    }

    public static rx.functions.Func1 create(rx.Observable observable) {
        return new ObservableMapper(observable);
    }

    /**
     * The observable stays the same for every call; only the object changes.
     */
    @Override
    public Object call(Object object) {
        return RxUtils.appearancesOf(observable, object);
    }
}
