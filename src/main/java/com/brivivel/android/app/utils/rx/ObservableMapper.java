package com.brivivel.android.app.utils.rx;

/**
 * Maps each emitted object through RxUtils together with the captured observable.
 */
final class ObservableMapper implements rx.c.e_2 {

    private final rx.e_2 observable;

    private ObservableMapper(rx.e_2 observable) {
        this.observable = observable;
    }

    public static rx.c.e_2 create(rx.e_2 observable) {
        return new ObservableMapper(observable);
    }

    @Override
    public Object call(Object object) {
        return RxUtils._lambda$null$31(observable, object);
    }
}
