package com.brivivel.android.app.rpc;

/**
 * The error member of a JSON-RPC response. The app also makes its own ones (for example
 * "email_verification") to route a result through its error handling.
 */
public class RpcError<T> {

    public int code;
    public String message;
    public T data;

    public RpcError() {
    }

    @Override
    public String toString() {
        // Only the code and the message; data is left out of the text.
        return code + " " + message;
    }
}
