package com.brivivel.android.app.providers;

import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

/**
 * The hub's "access_denied" error (code -32003): no session or a refused one, or an access code is
 * needed and none or a wrong one was given.
 */
public class SecurityApiException extends JsonRpcException {

    /**
     * RpcApiClient.decode throws this for ACCESS_DENIED. AccessManager drops the saved session on
     * it.
     */
    public SecurityApiException(RpcError<?> rpcError) {
        super(rpcError);
    }
}
