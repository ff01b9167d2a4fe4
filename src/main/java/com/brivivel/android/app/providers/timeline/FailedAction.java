package com.brivivel.android.app.providers.timeline;

import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;

import rx.Observable;
import rx.functions.Func0;

/**
 * A post or photo that could not be sent: retry sends it again, discard drops it.
 */
public class FailedAction {

    public final String text;
    /** The photo's own entry, with no url and the picked image; null for a post. */
    public final TimeLinePhotoContentEntry photo;
    private final LocalTimelineManager manager;
    private final Func0<Observable<String[]>> request;

    /**
     * Only LocalTimelineManager makes these, when a send fails.
     */
    FailedAction(LocalTimelineManager manager, String text, TimeLinePhotoContentEntry photo, Func0<Observable<String[]>> request) {
        this.manager = manager;
        this.text = text;
        this.photo = photo;
        this.request = request;
    }

    /**
     * Takes the action off the failed list and sends it again; it comes back if it fails again.
     */
    public Observable<String[]> retry() {
        // Removed at once when retry is called, before the result is subscribed. A repeat failure
        // then adds a new action instead of leaving two.
        manager.remove(this);
        return manager.send(text, photo, request);
    }

    public void discard() {
        // Removing an action that is not listed changes nothing but re-emits the list.
        manager.remove(this);
    }
}
