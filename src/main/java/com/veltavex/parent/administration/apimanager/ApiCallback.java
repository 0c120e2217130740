/*
 * Hands a response and its HTTP status code back from an API call.
 */
package com.veltavex.parent.administration.apimanager;

public interface ApiCallback<T> {
    public void onSuccess(T response, int statusCode);
    public void onError(T response, int statusCode);
}
