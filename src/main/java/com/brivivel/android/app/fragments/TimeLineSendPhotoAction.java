/*
 * Zero-argument Action0 that runs the held TimeLineFragment's openPhotoCompose on each call; it
 * mirrors the message action but targets the photo compose method.
 */
package com.brivivel.android.app.fragments;


final class TimeLineSendPhotoAction implements rx.functions.Action0 {
    private final TimeLineFragment fragment;

    private TimeLineSendPhotoAction(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(TimeLineFragment fragment) {
        return new TimeLineSendPhotoAction(fragment);
    }

    @Override
    public void call() {
        fragment.openPhotoCompose();
    }
}
