package com.brivivel.android.app.providers.datasets;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

/**
 * A value fetched from the hub. {@link #update()} fetches it once, emits it and completes;
 * {@link #getUpdates()} replays the latest value and follows the next ones.
 */
abstract class ReactiveDataset<T> {

    /**
     * Serialized so that update() calls on different threads never call onNext at once. The
     * subject starts empty, so getUpdates emits nothing before the first fetch.
     */
    private final SerializedSubject<T, T> latest = BehaviorSubject.<T>create().toSerialized();

    protected abstract Observable<T> fetch();

    public Observable<T> update() {
        // Errors are not passed to latest, so getUpdates never fails.
        return fetch().doOnNext(latest::onNext);
    }

    public Observable<T> getUpdates() {
        return latest.asObservable();
    }
}
