package com.brivivel.android.app.providers;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The app's configuration (features, colour) from the hub, kept on the device between launches,
 * and the access code that opens the hub.
 */
public class HoustonProvider {

    private static final String KEY_CONFIG = "app_config";
    private static final String KEY_COLOR = "app_color";
    /**
     * Used until a loaded configuration has carried a colour.
     */
    private static final int DEFAULT_COLOR = 0xFF3F51B5;

    private final AccessManager accessManager;
    private final RpcApiClient rpcClient;
    private final SharedPreferences preferences;
    private final ObjectMapper objectMapper;
    private final String apiKey;
    private final String signatureKey;
    private final BehaviorSubject<AppStageConfig> config = BehaviorSubject.create();

    public HoustonProvider(AccessManager accessManager, RpcApiClient rpcClient, SharedPreferences preferences,
                           ObjectMapper objectMapper, String appId, String apiKey) {
        this.accessManager = accessManager;
        this.rpcClient = rpcClient;
        this.preferences = preferences;
        this.objectMapper = objectMapper;
        this.apiKey = apiKey;
        this.signatureKey = "app." + appId;
        // Restoring here lets the first subscriber get the saved configuration at once. If the
        // saved text is unreadable, nothing is set, and the first getApplicationConfig loads from
        // the hub instead.
        String saved = preferences.getString(KEY_CONFIG, null);
        if (saved != null) {
            try {
                config.onNext(objectMapper.readValue(saved, AppStageConfig.class));
            } catch (IOException e) {
                Timber.e(e, "saved app config unreadable");
            }
        }
    }

    /**
     * Emits the saved configuration, then each one loaded from the hub, on the main thread. With
     * none saved, the first subscription loads it.
     */
    public Observable<AppStageConfig> getApplicationConfig() {
        return Observable.defer(() -> {
            // Until the first load has pushed a value, each new subscription starts another
            // refresh. Its result reaches subscribers through the subject, not through this call.
            if (!config.hasValue()) {
                refresh().subscribe(refreshing -> { }, error -> Timber.e(error, "app config not loaded"));
            }
            // The BehaviorSubject replays the latest configuration to each subscriber.
            return config.asObservable();
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The app colour of the last configuration loaded, at once.
     */
    public Observable<Integer> getSavedApplicationColor() {
        // Read when this method is called, not when the result is subscribed.
        return Observable.just(preferences.getInt(KEY_COLOR, DEFAULT_COLOR));
    }

    /**
     * Sends the access code; emits the access token the hub gives for it, or fails with
     * {@link SecurityApiException} when the hub refuses the code.
     */
    public Observable<String> updateAppAccessCode(String code) {
        return accessManager.updateAccessCode(code);
    }

    /**
     * Reloads the configuration: emits true, then false when done, on the main thread. A failure
     * is logged and ends the refresh.
     */
    public Observable<Boolean> refresh() {
        // Failures never reach the subscriber because of onErrorReturn. withSession's doOnError
        // sits upstream of it, so a refused session is still cleared first.
        Observable<Boolean> load = accessManager.withSession(sessionId -> rpcClient.call(new RpcRequest("app.config"),
                apiKey, null, null, AppStageConfig.class, signatureKey, sessionId, null))
                .doOnNext(this::save)
                .map(loaded -> false)
                .onErrorReturn(error -> {
                    Timber.e(error, "app config refresh failed");
                    return false;
                });
        // true comes first so the UI can show loading; false follows on success and on failure
        // alike.
        return Observable.just(true).concatWith(load).observeOn(AndroidSchedulers.mainThread());
    }

    private void save(AppStageConfig loaded) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString(KEY_CONFIG, objectMapper.writeValueAsString(loaded));
        } catch (IOException e) {
            Timber.e(e, "app config not stored");
        }
        // A colour string Color.parseColor cannot read throws here, before apply. Nothing of this
        // load is then stored or pushed, and the refresh ends as failed.
        if (loaded.data != null && loaded.data.color != null) {
            editor.putInt(KEY_COLOR, Color.parseColor(loaded.data.color));
        }
        // apply writes to disk asynchronously.
        editor.apply();
        // Pushed only after the editor has been applied.
        config.onNext(loaded);
    }
}
