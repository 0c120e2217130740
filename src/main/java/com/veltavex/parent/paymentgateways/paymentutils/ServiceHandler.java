/*
 * Sends one HTTP request with URL-encoded parameters through HttpURLConnection and returns the
 * body as a UTF-8 string. It blocks until the answer is read, so the caller runs it on a worker
 * thread.
 */
package com.veltavex.parent.paymentgateways.paymentutils;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Plain HTTP calls with form parameters, made off the main thread by the caller.
 */
public class ServiceHandler {

    /**
     * Any method value other than these two sends a plain GET with the parameters left out.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * Calls url with params (in the query for GET, as a form body for POST) and returns the
     * answer's body, or null when the call fails.
     */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            String query = params == null ? "" : URLEncodedUtils.format(params, "UTF-8");
            if (method == GET && !query.isEmpty()) {
                // Appends with '&' when the url already has a query, so "list?page=1" plus id=7
                // gives "list?page=1&id=7".
                url = url + (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect or read that takes longer than these limits throws, and the call returns
            // null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (method == POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // Codes of 400 and above read the error stream, so an error page's body is returned
            // rather than null. When there is no such stream, the result is an empty string.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.e("ServiceHandler", "call to " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
