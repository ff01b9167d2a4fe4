package com.brivivel.android.app.fragments;


/**
 * rx.Observable.OnSubscribe callback that receives an rx.Subscriber value and passes it to TimeLineFragment.
 */
final class TimeLineSubscriberAction implements rx.Observable.OnSubscribe {
    private final TimeLineFragment fragment;

    private TimeLineSubscriberAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.Observable.OnSubscribe create(TimeLineFragment fragment) {
        return new TimeLineSubscriberAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A non-rx.Subscriber value throws ClassCastException before reaching the fragment.
        fragment.emitScrollStates((rx.Subscriber) value);
    }
}
