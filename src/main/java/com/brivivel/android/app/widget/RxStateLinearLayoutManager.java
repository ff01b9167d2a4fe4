package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A vertical linear layout manager that tells of each layout pass.
 */
public class RxStateLinearLayoutManager extends LinearLayoutManager {

    /**
     * Subscribers get only the passes after they subscribe; nothing is replayed.
     */
    private final PublishSubject<RecyclerView.State> states = PublishSubject.create();

    /**
     * The recycler view's state after each layout pass (pre-layout passes too), on the main
     * thread. RecyclerView reuses the state object, so read it when it comes.
     */
    public final Observable<RecyclerView.State> layoutStates = states.asObservable();

    public RxStateLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super first, so subscribers see the state of the finished pass.
        super.onLayoutChildren(recycler, state);
        states.onNext(state);
    }
}
