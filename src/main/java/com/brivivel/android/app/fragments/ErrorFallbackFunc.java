/*
 * RxJava function that turns a Throwable into whatever the static PostDetailsFragment.onLoadError
 * returns. It also passes on the reportView flag captured at creation.
 */
package com.brivivel.android.app.fragments;


final class ErrorFallbackFunc implements rx.functions.Func1 {
    private final Boolean reportView;

    private ErrorFallbackFunc(Boolean reportView) {
        this.reportView = reportView;
    }

    public static rx.functions.Func1 create(Boolean reportView) {
        return new ErrorFallbackFunc(reportView);
    }

    @Override
    public Object call(Object error) {
        return PostDetailsFragment.onLoadError(this.reportView, (Throwable) error);
    }
}
