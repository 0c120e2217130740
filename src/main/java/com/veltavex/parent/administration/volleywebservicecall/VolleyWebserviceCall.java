/*
 * Sends JSON requests through a shared Volley queue and reports each outcome to a
 * VolleyWebserviceCallBack, along with the caller's tag and an HTTP status code. Both request
 * methods send the stored session id as a Cookie header. They record the status code while Volley
 * parses a successful response and use a fixed 30-second timeout with no retries. On failure, the
 * callback's onError runs first with an empty JSONObject, and then an alert chosen by the
 * VolleyError subclass may be shown on the passed Context. The POST method skips those alerts when
 * isRegDataCall is true.
 */
package com.veltavex.parent.administration.volleywebservicecall;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyWebserviceCall {
    /**
     * Set from the latest call's argument; the listeners and getHeaders inside each method use the
     * method's own context parameter.
     */
    Context context;
    /**
     * Status code of the most recently parsed successful response on this instance, shared by
     * every request it has sent; it stays 0 until one is parsed.
     */
    private int mStatusCode = 0;
    /**
     * When true, the POST error path reports only through the callback and shows no alert.
     */
    boolean isRegDataCall = false;
    
    public VolleyWebserviceCall() {
    }

    /**
     * Returns as soon as the request is queued; the outcome arrives later through callback, with
     * tag passed back unchanged.
     */
    public void postCallJsonRequestStatusCode(final Context context, String url, JSONObject jsonRequest,
                                              boolean isRegDataCall, final VolleyWebserviceCallBack<JSONObject> callback, final String tag) {
        this.context = context;
        this.isRegDataCall = isRegDataCall;
        JsonObjectRequest request = new JsonObjectRequest
                (Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // parseNetworkResponse stored this response's status in mStatusCode before
                        // Volley delivered the parsed result to this listener.
                        callback.onSuccess(response, tag, mStatusCode);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        Log.v("error_", "" + error.getMessage());
                        try {
                            // error.networkResponse is null for errors with no HTTP reply, such as
                            // timeouts or no connection; those report a status code of 0.
                            callback.onError(new JSONObject(), tag, error.networkResponse != null ? error.networkResponse.statusCode : 0);
                            // The type checks run in this order, so a NoConnectionError, which
                            // Volley defines as a subclass of NetworkError, gets the Network Error
                            // alert from the first branch.
                            if (!isRegDataCall) {
                                if (error instanceof NetworkError) {
                                    AlertDialog.showAlert(context, "Network Error", "Please try after some time.!");
                                } else if (error instanceof ServerError) {
                                    AlertDialog.showAlert(context, "Server Error", "Please try after some time.!");
                                } else if (error instanceof AuthFailureError) {
                                    AlertDialog.showAlert(context, "Authentication Error", "Logout and Login again.");
                                } else if (error instanceof ParseError) {
                                    AlertDialog.showAlert(context, "Parse Error", "Parse Error.!");
                                } else if (error instanceof NoConnectionError) {
                                    AlertDialog.showAlert(context, "NoConnectionError", "NoConnectionError !");
                                } else if (error instanceof TimeoutError) {
                                    AlertDialog.showAlert(context, "Network Error", "Please try after some time.!");
                                } else {
                                    callback.onError(new JSONObject(), tag, error.networkResponse.statusCode);
                                }

                            }
                        } catch (Exception e) {
                            // Any exception thrown while reporting lands here, and onError is
                            // called with this instance's last parsed status code, or 0 if none
                            // has been parsed.
                            e.printStackTrace();
                            callback.onError(new JSONObject(), tag, mStatusCode);
                        }


                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request, so the session id is read at
                // send time rather than when the request is built.
                SharedPreference mSharePref = new SharedPreference();
                String mSessionid = mSharePref.GetString("session_id", context);
                Map<String, String> headers = new HashMap<String, String>();
                // The id is sent as a cookie named session_id, and no other headers are set here.
                headers.put("Cookie", "session_id=" + mSessionid);
                return headers;
            }


            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Runs on a Volley worker before the listener; the status is saved for onResponse,
                // and the superclass turns the body into a JSONObject or a ParseError.
                mStatusCode = response.statusCode;
                return super.parseNetworkResponse(response);
            }
        };
        // A fixed 30-second timeout; retry() rethrows the error, so a failed attempt is not
        // retried.
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 30000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        request.setRetryPolicy(policy);
        // The request is added, with the caller's tag, to the queue obtained from
        // VolleySingleton.getInstance.
        VolleySingleton.getInstance(context).addToRequestQueue(request, tag);
    }

    /**
     * Same flow as the POST call, but without the isRegDataCall switch. The Volley constructor
     * without a method argument sends GET when jsonRequest is null and POST otherwise.
     */
    public void getCallJsonRequestStatusCode(final Context context, String url, JSONObject jsonRequest, final VolleyWebserviceCallBack<JSONObject> callback, final String tag) {

        this.context = context;
        JsonObjectRequest request = new JsonObjectRequest
                (url, jsonRequest, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response, tag, mStatusCode);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {

                        try {

                            // The progress dialog is stopped before the callback and any alert
                            // run.
                            FileStorage.stopProgressDialog();
                            callback.onError(new JSONObject(), tag, error.networkResponse.statusCode);
                                if (error instanceof NetworkError) {
                                    AlertDialog.showAlert(context, "Network Error", "Please try after some time.!");
                                } else
                                if (error instanceof ServerError) {
                                    AlertDialog.showAlert(context, "Server Error", "Please try after some time.!");
                                } else
                                if (error instanceof AuthFailureError) {
                                    AlertDialog.showAlert(context, "Authentication Error", "Logout and Login again.");
                                } else

                                if (error instanceof ParseError) {
                                    AlertDialog.showAlert(context, "Parse Error", "Parse Error.!");
                                } else

                                if (error instanceof NoConnectionError) {
                                    AlertDialog.showAlert(context, "NoConnectionError", "NoConnectionError !");
                                } else

                                if (error instanceof TimeoutError) {
                                    AlertDialog.showAlert(context, "Network Error", "Please try after some time.!");
                                } else {
                                    callback.onError(new JSONObject(), tag, error.networkResponse.statusCode);
                                }


                        } catch (Exception e) {
                            e.printStackTrace();
                            // As in the POST path, the fallback status is this instance's last
                            // parsed code, or 0.
                            callback.onError(new JSONObject(), tag, mStatusCode);
                        }

                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                SharedPreference mSharePref = new SharedPreference();
                String mSessionid = mSharePref.GetString("session_id", context);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", "session_id=" + mSessionid);
                return headers;
            }


            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                mStatusCode = response.statusCode;
                return super.parseNetworkResponse(response);
            }

        };
        // Same fixed timeout and no-retry policy as the POST request.
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 30000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        request.setRetryPolicy(policy);
        VolleySingleton.getInstance(context).addToRequestQueue(request, tag);
    }

}
