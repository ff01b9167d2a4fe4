package com.brivivel.android.app.providers.timeline;

import android.net.Uri;

import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.SocialProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Sends the user's posts and photos to the timeline and keeps the ones the hub did not take, so
 * that they can be sent again or dropped.
 */
public class LocalTimelineManager {

    private final SocialProvider socialProvider;
    /**
     * Starts with an empty list so getFailedActions emits at once. Every list emitted is an
     * unmodifiable copy, so subscribers may keep it.
     */
    private final BehaviorSubject<List<FailedAction>> failed =
            BehaviorSubject.create(Collections.<FailedAction>emptyList());
    /**
     * A PublishSubject emits only to current subscribers: ids sent before subscribing are not
     * replayed.
     */
    private final PublishSubject<String[]> sent = PublishSubject.create();

    public LocalTimelineManager(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    public Observable<String[]> sendPost(String text, List<Attachment> attachments) {
        // A null photo is what marks the action as a post.
        return send(text, null, () -> socialProvider.timelineCreatePost(text, attachments, null));
    }

    /**
     * @param image the picked image, which the photo's own entry carries until the hub has it
     * @param photo the image, as the data URI of its bytes
     */
    public Observable<String[]> sendPhoto(String text, Uri image, String photo, List<Attachment> attachments) {
        // The entry is built before sending so a failed photo can still show the picked image.
        TimeLinePhotoContentEntry entry = new TimeLinePhotoContentEntry();
        entry.attrs = new TimeLinePhotoContentEntry.PhotoAttrs();
        entry.attrs.title = text;
        entry.attrs.localImageUri = image;
        return send(text, entry, () -> socialProvider.timelineCreatePhoto(text, photo, attachments, null));
    }

    /**
     * The posts and photos the hub refused or could not be reached for, oldest first.
     */
    public Observable<List<FailedAction>> getFailedActions() {
        return failed.asObservable();
    }

    /**
     * The ids of each post or photo the hub took, as it takes them (retries too).
     */
    public Observable<String[]> getSent() {
        return sent.asObservable();
    }

    Observable<String[]> send(String text, TimeLinePhotoContentEntry photo, Func0<Observable<String[]>> request) {
        // request.call() runs as soon as send is called. Each subscription that fails adds one
        // failed action, so two failed subscriptions add two.
        return request.call()
                .doOnNext(sent::onNext)
                .doOnError(error -> add(new FailedAction(this, text, photo, request)));
    }

    /**
     * Copy, change and emit under the lock, so an add and a remove on different threads cannot
     * lose an entry.
     */
    synchronized void add(FailedAction action) {
        List<FailedAction> actions = new ArrayList<>(failed.getValue());
        actions.add(action);
        failed.onNext(Collections.unmodifiableList(actions));
    }

    /**
     * Matches by equals, which FailedAction leaves as identity.
     */
    synchronized void remove(FailedAction action) {
        List<FailedAction> actions = new ArrayList<>(failed.getValue());
        actions.remove(action);
        failed.onNext(Collections.unmodifiableList(actions));
    }
}
