package com.brivivel.android.app.providers;

import com.brivivel.android.app.persistance.PersistenceManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcRequest;

import rx.Observable;
import rx.functions.Func1;

/**
 * Gives every registered hub call a session. The session is opened once with the saved access
 * token (the hub refuses it when it wants an access code and none was accepted) and kept until the
 * hub refuses it or the access code is cleared.
 */
public class AccessManager {

    private final PersistenceManager persistenceManager;
    private final RpcApiClient rpcClient;
    private final String apiKey;
    private final String signatureKey;

    public AccessManager(PersistenceManager persistenceManager, RpcApiClient rpcClient, String appId, String apiKey) {
        this.persistenceManager = persistenceManager;
        this.rpcClient = rpcClient;
        this.apiKey = apiKey;
        // Every call signed here uses "app." + appId, the same form HoustonProvider builds. A
        // batch is signed with its first call's key, so the two must agree.
        this.signatureKey = "app." + appId;
    }

    /**
     * Subscribes to the call made with the session id. With a saved session the call is made at
     * once on subscription, so calls made inside a batch stay in it.
     */
    public <T> Observable<T> withSession(Func1<String, Observable<T>> call) {
        // Deferred so the saved session id is read at each subscription, not when withSession is
        // called. The doOnError below sees failures of both openSession and the call itself.
        return Observable.defer(() -> {
            String sessionId = persistenceManager.getSessionId();
            Observable<String> session = sessionId != null ? Observable.just(sessionId) : openSession();
            return session.flatMap(call);
        }).doOnError(this::forgetRefusedSession);
    }

    private Observable<String> openSession() {
        // Sent with no session id, so the context carries only apiKey.
        return rpcClient.call(new RpcRequest("app.session", persistenceManager.getAccessToken()),
                apiKey, null, null, String.class, signatureKey, null, null)
                .doOnNext(persistenceManager::saveSessionId);
    }

    private void forgetRefusedSession(Throwable error) {
        if (error instanceof SecurityApiException) {
            // The next withSession finds no saved session and opens a new one.
            persistenceManager.saveSessionId(null);
        }
    }

    /**
     * Sends an access code; the token the hub gives for it opens the next session.
     */
    public Observable<String> updateAccessCode(String code) {
        return rpcClient.call(new RpcRequest("app.accessCode", code),
                apiKey, null, null, String.class, signatureKey, null, null)
                .doOnNext(this::saveAccessToken);
    }

    private void saveAccessToken(String token) {
        persistenceManager.saveAccessToken(token);
        // A session opened with the old token must not outlive it. Clearing it makes the next call
        // open one with this token.
        persistenceManager.saveSessionId(null);
    }

    public void clearAccessCode() {
        // Clears both the token and the session.
        saveAccessToken(null);
    }

    public String getSavedAccessToken() {
        return persistenceManager.getAccessToken();
    }
}
