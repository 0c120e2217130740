package com.veltavex.parent.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Base of the map requests: a subclass fills requestJsonObject in onPreExecute, the body is posted
 * as JSON to URL, and the answer is parsed into responseJsonObject for onPostExecute. When the
 * request or the parsing fails, responseJsonObject stays null.
 */
public abstract class RequestManager extends AsyncTask<Void, Void, Void> {

    protected CallBack requestCallback;
    protected Context context;
    protected Object requestObject;
    protected Object responseObject;
    protected String URL;
    protected JSONObject requestJsonObject = new JSONObject();
    protected JSONObject responseJsonObject;

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // The 8000 ms limit applies only to making the connection, not to waiting for the
            // answer.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 8000);
            HttpPost request = new HttpPost(URL);
            // The body is encoded as UTF-8. The content type header is set on its own, with no
            // charset.
            StringEntity se = new StringEntity(requestJsonObject.toString(), "UTF-8");
            se.setContentType(new BasicHeader("Content-Type", "application/json"));
            request.setEntity(se);
            HttpResponse response = httpClient.execute(request);
            String result = EntityUtils.toString(response.getEntity(), "UTF-8");
            Log.v("request_manager_response", result);
            // The HTTP status is not checked. Any body that parses as JSON is taken, and a
            // non-JSON body throws here and ends in the catch.
            responseJsonObject = new JSONObject(result);
        } catch (Exception e) {
            Log.e("request_manager", URL + " " + e.getMessage());
            // Null is the failure signal that onPostExecute sees.
            responseJsonObject = null;
        }
        // The task returns nothing; the result travels in responseJsonObject.
        return null;
    }
}
