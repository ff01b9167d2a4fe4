package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.AppStageComponentImpl;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import timber.log.Timber;

/**
 * The app: logging, the image loader (which reports each image's download progress) and the
 * components of the app stages.
 */
public class BaseBrivivelApplication extends Application {

    /**
     * Download progress per image uri. Picasso loads images for the whole process, through the
     * one downloader set up here, so the progress is kept for the whole process too.
     */
    private static final Map<String, Subject<Integer, Integer>> IMAGE_PROGRESS = new HashMap<>();

    private final Map<String, AppStageComponent> appStageComponents = new HashMap<>();

    public static BaseBrivivelApplication getApp(Context context) {
        return (BaseBrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One app per process; a test run makes several in one process, and they share the
        // logging and the image loader set up by the first.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .downloader(new ProgressDownloader(this))
                    .build());
        }
    }

    /**
     * The download progress of the image, 0 to 100: the latest value at once, then each change,
     * for every download of that uri (a retry starts again from 0).
     */
    public Observable<Integer> getImageLoadingProgress(Uri uri) {
        return imageProgress(uri).asObservable();
    }

    static Subject<Integer, Integer> imageProgress(Uri uri) {
        synchronized (IMAGE_PROGRESS) {
            String key = String.valueOf(uri);
            Subject<Integer, Integer> progress = IMAGE_PROGRESS.get(key);
            if (progress == null) {
                progress = BehaviorSubject.<Integer>create().toSerialized();
                IMAGE_PROGRESS.put(key, progress);
            }
            return progress;
        }
    }

    /**
     * The component of an app stage, made on first use: the app's own (eventId null: the event of
     * the app settings), or that of one of its events. A null appId is the app of the settings.
     */
    public synchronized AppStageComponent getAppStageComponent(String appId, String eventId) {
        String stageAppId = appId != null ? appId : getString(R.string.config_app_id);
        String stageEventId = eventId != null ? eventId : getString(R.string.config_event_id);
        String key = stageAppId + "/" + stageEventId;
        AppStageComponent component = appStageComponents.get(key);
        if (component == null) {
            component = new AppStageComponentImpl(this, stageAppId, stageEventId);
            appStageComponents.put(key, component);
        }
        return component;
    }

    /**
     * Picasso's downloader over HttpURLConnection (with its disk cache) that counts the bytes
     * read against the content length.
     */
    static final class ProgressDownloader extends UrlConnectionDownloader {

        ProgressDownloader(Context context) {
            super(context);
        }

        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            Subject<Integer, Integer> progress = imageProgress(uri);
            progress.onNext(0);
            Response response = super.load(uri, networkPolicy);
            long length = response.getContentLength();
            // Picasso only tells a cached response apart for its statistics and debug marks.
            return new Response(new ProgressInputStream(response.getInputStream(), length, progress), false, length);
        }
    }

    static final class ProgressInputStream extends FilterInputStream {

        private final long length;
        private final Subject<Integer, Integer> progress;
        private long read;
        private int percent;

        ProgressInputStream(InputStream in, long length, Subject<Integer, Integer> progress) {
            super(in);
            this.length = length;
            this.progress = progress;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            advance(b == -1 ? -1 : 1);
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = super.read(buffer, offset, count);
            advance(n);
            return n;
        }

        @Override
        public long skip(long n) throws IOException {
            long skipped = super.skip(n);
            advance((int) skipped);
            return skipped;
        }

        /** -1 is the end of the stream: 100. Without a content length, only the end is known. */
        private void advance(int n) {
            int now;
            if (n == -1) {
                now = 100;
            } else {
                read += n;
                now = length > 0 ? (int) Math.min(100, read * 100 / length) : percent;
            }
            if (now != percent) {
                percent = now;
                progress.onNext(now);
            }
        }
    }
}
