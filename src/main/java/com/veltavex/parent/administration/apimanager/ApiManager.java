/*
 * Lazily created singleton that starts JSON requests through VolleyWebserviceCall and relays each
 * result to the caller's ApiCallback. Each call builds a new VolleyWebserviceCall and wraps the
 * caller's callback in an adapter. The adapter drops the string form of the result or error and
 * passes the JSON object and status code through unchanged. Exceptions thrown while starting a
 * request are printed and not rethrown.
 */
package com.veltavex.parent.administration.apimanager;

import android.content.Context;

import com.veltavex.parent.administration.volleywebservicecall.VolleyWebserviceCall;
import com.veltavex.parent.administration.volleywebservicecall.VolleyWebserviceCallBack;

import org.json.JSONObject;

public class ApiManager {

    private static ApiManager ourInstance;

    /**
     * A static synchronized method locks ApiManager.class, the same monitor as the inner block, so
     * concurrent first calls still create only one instance.
     */
    public static synchronized ApiManager getInstance() {
        synchronized (ApiManager.class) {
            if (ourInstance == null) {
                ourInstance = new ApiManager();
            }
            return ourInstance;
        }
    }

    private ApiManager() {
    }


    /**
     * Sends jsonObject to url through postCallJsonRequestStatusCode; showDialog is handed straight
     * to VolleyWebserviceCall.
     */
    public void callApi(Context context, String url, JSONObject jsonObject, boolean showDialog, final ApiCallback<JSONObject> apiCallback) {
        try {
            VolleyWebserviceCall webserviceCall = new VolleyWebserviceCall();
            webserviceCall.postCallJsonRequestStatusCode(context, url, jsonObject,
                    showDialog, new VolleyWebserviceCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result, String result_string, int responseCode) {
                            apiCallback.onSuccess(result, responseCode);
                        }

                        @Override
                        public void onError(JSONObject status, String error_string, int responseCode) {
                            apiCallback.onError(status, responseCode);
                        }
                    }, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET counterpart of callApi. It takes no showDialog flag and uses the same adapter shape.
     */
    public void callApiGetMethod(Context context, String url, JSONObject jsonObject, final ApiCallback<JSONObject> apiCallback) {
        try {
            VolleyWebserviceCall webserviceCall = new VolleyWebserviceCall();
            webserviceCall.getCallJsonRequestStatusCode(context, url, jsonObject,
                    new VolleyWebserviceCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result, String result_string, int responseCode) {
                            apiCallback.onSuccess(result, responseCode);
                        }

                        @Override
                        public void onError(JSONObject status, String error_string, int responseCode) {
                            apiCallback.onError(status, responseCode);
                        }
                    }, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
