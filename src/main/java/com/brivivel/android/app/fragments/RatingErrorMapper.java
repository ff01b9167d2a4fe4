/*
 * Stateless shared Func1 that maps a Throwable to the result of
 * RatingFragment.logEarlierRatingError, so one instance can be reused by every subscription.
 */
package com.brivivel.android.app.fragments;


final class RatingErrorMapper implements rx.functions.Func1 {
    private static final RatingErrorMapper instance = new RatingErrorMapper();

    private RatingErrorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return RatingFragment.logEarlierRatingError((Throwable) value);
    }
}
