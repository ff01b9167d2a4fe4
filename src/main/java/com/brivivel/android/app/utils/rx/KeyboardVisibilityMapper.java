/*
 * An rx Func1 bound to one View that answers every incoming value with RxUtils.isKeyboardShown for
 * that view.
 */
package com.brivivel.android.app.utils.rx;

import android.view.View;

final class KeyboardVisibilityMapper implements rx.functions.Func1 {
    private final View view;

    private KeyboardVisibilityMapper(View view) {
        this.view = view;
    }

    public static rx.functions.Func1 create(View view) {
        return new KeyboardVisibilityMapper(view);
    }

    /**
     * The input is cast to Void, so any non-null value of another type throws ClassCastException.
     */
    @Override
    public Object call(Object unused) {
        return RxUtils.isKeyboardShown(view, (Void) unused);
    }
}
