/*
 * Receives a request's result together with the caller's tag and an HTTP status code.
 */
package com.veltavex.parent.administration.volleywebservicecall;

public interface VolleyWebserviceCallBack<T> {
    void onSuccess(T result, String tag, int statusCode);

    void onError(T result, String tag, int statusCode);
}
