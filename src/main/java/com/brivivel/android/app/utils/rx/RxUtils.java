package com.brivivel.android.app.utils.rx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brivivel.android.app.rpc.JsonRpcException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Rx helpers of the app, and the host of the lambda classes of this package.
 */
public final class RxUtils {

    /** Keyboard is taken as shown when it covers more than this share of the root view. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    /**
     * Holds no state, so one instance serves every subscription. Its onError does nothing, so a
     * failing stream ends without a trace.
     */
    private static final Observer<Object> NOP = new Observer<Object>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object o) {
        }
    };

    private RxUtils() {
    }

    /**
     * An observer that ignores everything, errors included (fire-and-forget subscriptions).
     */
    @SuppressWarnings("unchecked")
    public static <T> Observer<T> nop() {
        return (Observer<T>) NOP;
    }

    /**
     * Runs the supplier on subscription, off the calling thread, and emits its result (null too).
     */
    public static <T> Observable<T> async(Func0<T> supplier) {
        // Each subscription runs the supplier again. The result arrives on an io thread, so
        // observe on the main thread before touching views.
        return Observable.fromCallable(supplier::call).subscribeOn(Schedulers.io());
    }

    /**
     * Replaces a {@link JsonRpcException} whose rpc message is one of the keys by an
     * {@link ExplainedError} carrying the text given after that key; other errors pass unchanged.
     * Arguments: key1, explanation1, key2, explanation2...
     */
    public static <T> Observable.Transformer<T, T> explainRpcErrors(String... keyThenExplanation) {
        return source -> source.onErrorResumeNext(error -> Observable.error(explain(error, keyThenExplanation)));
    }

    static Throwable explain(Throwable error, String[] keyThenExplanation) {
        if (error instanceof JsonRpcException) {
            String message = ((JsonRpcException) error).mRpcError.message;
            // Pairs are tried in order and the first matching key wins. An odd last key without an
            // explanation is never read.
            for (int i = 0; i + 1 < keyThenExplanation.length; i += 2) {
                if (keyThenExplanation[i].equals(message)) {
                    return new ExplainedError(keyThenExplanation[i + 1], error);
                }
            }
        }
        return error;
    }

    /**
     * An error whose message is text for the user, to be shown as is; the cause is the original
     * error.
     */
    public static final class ExplainedError extends RuntimeException {
        public ExplainedError(String explanation, Throwable cause) {
            super(explanation, cause);
        }
    }

    /**
     * Loads the whole image (remote or local uri) off the main thread and delivers it on the main
     * thread; fails when it can't be loaded.
     */
    public static Observable<Bitmap> loadImageBitmapObservable(Context context, Uri uri) {
        // The application context, so a pending load holds no activity.
        Context appContext = context.getApplicationContext();
        // Picasso's get() loads synchronously and refuses to run on the main thread, hence the io
        // scheduler.
        return Observable.fromCallable(() -> loadBitmap(appContext, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        Bitmap bitmap = Picasso.with(context).load(uri).get();
        // Turns a null result into an error; fromCallable would otherwise emit it.
        if (bitmap == null) {
            throw new IOException("could not decode " + uri);
        }
        return bitmap;
    }

    // Shared preferences

    /**
     * Emits the key of every change to prefs while subscribed.
     */
    @SuppressWarnings("unchecked")
    public static Observable<String> fromSharedPreferencesChanges(SharedPreferences prefs) {
        // Keys come on the main thread, where SharedPreferences calls its listeners.
        return Observable.unsafeCreate(SharedPreferencesChangesAction.create(prefs));
    }

    static void emitChangedKey(Subscriber subscriber, SharedPreferences prefs, String key) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(key);
        }
    }

    static void subscribeToChanges(SharedPreferences prefs, Subscriber subscriber) {
        // A listener per subscriber, so unsubscribing one leaves the others registered.
        SharedPreferences.OnSharedPreferenceChangeListener listener = SharedPreferencesChangeListener.create(subscriber);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // SharedPreferences keeps listeners weakly: the unsubscribe action holds this one.
        subscriber.add(Subscriptions.create(() -> prefs.unregisterOnSharedPreferenceChangeListener(listener)));
    }

    // Views

    /**
     * Emits the view's visibility (View.VISIBLE, INVISIBLE or GONE) on layout passes, when it
     * changes. Subscribe on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static Observable<Integer> visibilityObservable(View view) {
        return ((Observable<Integer>) Observable.unsafeCreate(ViewVisibilityAction.create(view))).distinctUntilChanged();
    }

    /**
     * Emits whether the soft keyboard is shown over root, when it changes. Subscribe on the main
     * thread.
     */
    @SuppressWarnings("unchecked")
    public static Observable<Boolean> keyboardVisibilityObservable(View root) {
        Observable<Void> layoutPasses = ((Observable<Object>) Observable.unsafeCreate(ViewVisibilityAction.create(root)))
                .map(visibility -> (Void) null);
        // Only changes pass, so a shown keyboard is reported once, not on every layout pass.
        return ((Observable<Boolean>) layoutPasses.map(KeyboardVisibilityMapper.create(root))).distinctUntilChanged();
    }

    static void emitVisibility(Subscriber subscriber, View view) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(view.getVisibility());
        }
    }

    static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    static void subscribeToLayoutPasses(View view, Subscriber subscriber) {
        ViewTreeObserver.OnGlobalLayoutListener listener = GlobalLayoutListener.create(subscriber, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // The listener holds the subscriber; removing it on unsubscribe keeps the view tree from
        // holding either.
        subscriber.add(Subscriptions.create(RemoveLayoutListenerAction.create(view, listener)));
    }

    static Object isKeyboardShown(View root, Void unused) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        // Example: height 1920, visible bottom 1100: 820 > 288, so shown. A 126 px bar alone stays
        // under 288.
        return height - visible.bottom > height * KEYBOARD_MIN_SHARE;
    }

    // Scrollable lists

    /**
     * On each scroll event reads the visible items with visibleItems, and emits every item when it
     * comes into view: once when it first shows, again only after it has left the view and come
     * back.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> visibleScrollableItems(Observable<?> scrollEvents, Func0<? extends List<T>> visibleItems) {
        // publish shares one subscription to the scroll events between the visible lists and the
        // per-item streams built from them.
        return scrollEvents.map(ScrollableItemsSelector.create(visibleItems))
                .publish(VisibleScrollableItemsMapper.getInstance());
    }

    static Object readVisibleItems(Func0 selector, Object scrollEvent) {
        return selector.call();
    }

    static Object eachItemOf(List items) {
        return Observable.from(items);
    }

    static Object isItemListed(Object item, List items) {
        // contains uses equals, so an item counts as the same across lists when equal.
        return items.contains(item);
    }

    /**
     * The item now (it has just shown), then again each time it is back in view after leaving.
     */
    @SuppressWarnings("unchecked")
    static Object appearancesOf(Observable lists, Object item) {
        // startWith(true) stands for the list the item was just found in. distinctUntilChanged
        // keeps only changes, so the item is emitted again on each false-to-true. For example,
        // with, without, with: emitted twice.
        return ((Observable<Boolean>) lists.map(ListItemSelector.create(item)))
                .startWith(true)
                .distinctUntilChanged()
                .filter(visible -> visible)
                .map(visible -> item);
    }

    /**
     * lists is the shared stream of visible lists: each distinct item gets one stream of its
     * appearances in view.
     */
    @SuppressWarnings("unchecked")
    static Object appearancesOfEachItem(Observable lists) {
        // distinct remembers every item seen while subscribed, so each gets one stream, and that
        // set grows with the items.
        return ((Observable<Object>) lists.flatMap(ListItemsMapper.getInstance()))
                .distinct()
                .flatMap(ObservableMapper.create(lists));
    }
}
