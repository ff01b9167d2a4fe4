/*
 * Checks that RxUtils.explainRpcErrors, given pairs of RPC message and explanation, replaces only
 * a listed JsonRpcException with an error that carries the explanation and keeps the original as
 * its cause, and lets any other error through unchanged.
 */
package com.brivivel.android.app.utils.rx;

import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

import org.junit.Test;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class RxUtilsTest {

    @Test
    public void explainsOnlyTheNamedRpcErrors() {
        JsonRpcException known = rpcError("Email not found");
        JsonRpcException other = rpcError("email_verification");

        Throwable explained = failure(Observable.error(known).compose(RxUtils.explainRpcErrors(
                "wrong_email_pass", "Wrong e-mail or password", "Email not found", "No such e-mail")));

        assertEquals("No such e-mail", explained.getMessage());
        assertSame(known, explained.getCause());
        // An unlisted message comes out as the same exception object.
        assertSame(other, failure(Observable.error(other).compose(RxUtils.explainRpcErrors("Email not found", "x"))));
    }

    private static JsonRpcException rpcError(String message) {
        RpcError error = new RpcError();
        error.message = message;
        return new JsonRpcException(error);
    }

    private static Throwable failure(Observable<Object> observable) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Takes the first error emitted; an observable that emits none makes get(0) throw
        // IndexOutOfBoundsException.
        return subscriber.getOnErrorEvents().get(0);
    }
}
