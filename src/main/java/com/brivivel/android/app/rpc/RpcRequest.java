package com.brivivel.android.app.rpc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One JSON-RPC call: the method name and its positional params. {@link RpcApiClient} adds the id
 * and the context when it sends it.
 */
public class RpcRequest {

    public final String method;
    public final List<Object> params;

    /**
     * Each argument is one param; no arguments give an empty params array.
     */
    public RpcRequest(String method, Object... params) {
        this.method = method;
        // The list is backed by the argument array and fixed in size: adding or removing params
        // throws.
        this.params = Arrays.asList(params);
    }

    /**
     * The list itself is the params array (not one param holding a list).
     */
    public RpcRequest(String method, List<?> params) {
        this.method = method;
        // A copy: later changes to the caller's list do not reach this request.
        this.params = new ArrayList<Object>(params);
    }

    @Override
    public String toString() {
        return method + params;
    }
}
