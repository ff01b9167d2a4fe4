package com.brivivel.android.app.rpc;

/**
 * A JSON-RPC error answered by the hub (or made by the app); getMessage() is the error's message.
 */
public class JsonRpcException extends RuntimeException {

    public final RpcError<?> mRpcError;

    public JsonRpcException(RpcError<?> rpcError) {
        // A null rpcError throws NullPointerException here.
        super(rpcError.message);
        mRpcError = rpcError;
    }
}
