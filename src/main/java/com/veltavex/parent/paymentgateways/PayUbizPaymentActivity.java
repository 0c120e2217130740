/*
 * Reads the gateway's return urls and transaction id out of the form before loading it. The web
 * view client can then spot the gateway's redirect by url prefix and close the screen with a JSON
 * result. Both that redirect and the back button end the screen through finishWithResult, which
 * sets the result and finishes.
 */
package com.veltavex.parent.paymentgateways;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.veltavex.parent.R;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayUbiz checkout in a web view: posts the "postData" form to the "url" extra and ends when the
 * gateway sends the payer to the success url (RESULT_OK) or the failure url (RESULT_CANCELED);
 * leaving with back is a cancel. The answer goes back under R.string.cb_payu_response as JSON.
 */
public class PayUbizPaymentActivity extends AppCompatActivity {

    WebView webView;
    String successUrl, failureUrl, txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String postData = intent.getStringExtra("postData");
        // Must run before the page loads, because the url watcher compares against successUrl and
        // failureUrl. These stay null if the form lacks surl or furl, and then no redirect ends
        // the screen.
        readPostData(postData);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                Log.v("payubiz_page", pageUrl + "");
                // A prefix match, so the redirect still counts when the gateway adds a path or
                // query after the url given as surl; it is checked as each page starts loading.
                if (successUrl != null && pageUrl.startsWith(successUrl)) {
                    finishWithResult(RESULT_OK, "success");
                } else if (failureUrl != null && pageUrl.startsWith(failureUrl)) {
                    finishWithResult(RESULT_CANCELED, "failure");
                }
            }
        });
        // The form is posted as it came, UTF-8 encoded, so the gateway gets the same surl, furl
        // and txnid read above.
        webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
    }

    /** Takes the transaction id and the success and failure urls from the posted form. */
    private void readPostData(String postData) {
        // Splits at each '&' and each pair at its first '=', so "surl=a=b" gives name surl and
        // value "a=b". A pair with no '=' is skipped, and a repeated name keeps its last value.
        for (String pair : postData.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (name.equals("surl")) {
                successUrl = value;
            } else if (name.equals("furl")) {
                failureUrl = value;
            } else if (name.equals("txnid")) {
                txnId = value;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED, "cancelled");
    }

    private void finishWithResult(int resultCode, String status) {
        JSONObject response = new JSONObject();
        try {
            // The transaction id goes under both id and txnid in the result.
            response.put("id", txnId);
            response.put("txnid", txnId);
            response.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra(getString(R.string.cb_payu_response), response.toString());
        setResult(resultCode, data);
        finish();
    }
}
